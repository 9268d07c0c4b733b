/*
 * Declares an empty interface with no methods, marked with the Contract annotation.
 */
package com.pelletia.inforsuite.main.core.apiexporter;

import com.pelletia.loong.bixi.annotations.Contract;

@Contract
public interface APIExporter
{

}
