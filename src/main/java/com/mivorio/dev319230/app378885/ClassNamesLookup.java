/*
 * Contract for supplying an array of class names for a given context.
 */
package com.mivorio.dev319230.app378885;

import android.content.Context;

public interface ClassNamesLookup {
	public String[] getClassNamesArray(final Context context);
}
