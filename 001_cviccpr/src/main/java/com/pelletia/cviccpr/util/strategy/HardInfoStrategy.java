package com.pelletia.cviccpr.util.strategy;

import java.util.List;

/**
 * Reads hardware information of this machine.
 */
public abstract class HardInfoStrategy {

	public abstract List getHardInfo();
}
