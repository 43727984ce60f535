/*
 * Holds one app-wide Settings instance, created when the class is first used.
 */
package com.mivorio.dev319230.app378885;

final class SharedConfig {
	public static final Settings settings = new Settings();
}
