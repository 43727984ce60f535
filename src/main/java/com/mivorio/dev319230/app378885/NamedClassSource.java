/*
 * Subtype of ClassNamesLookup that adds no members.
 */
package com.mivorio.dev319230.app378885;

public interface NamedClassSource extends ClassNamesLookup {
}
