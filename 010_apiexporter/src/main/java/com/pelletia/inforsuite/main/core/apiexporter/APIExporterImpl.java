/*
 * Empty class implementing that interface, marked with the Service annotation, adding no members.
 */
package com.pelletia.inforsuite.main.core.apiexporter;

import com.pelletia.loong.bixi.annotations.Service;

@Service
public class APIExporterImpl implements APIExporter
{

}
