/*
 * Pager adapter for the full-size photo screen, with one page per name in the photo files array.
 * Each page is a PhotoViewerFragment built from the file's asset path, the title and caption at
 * the same index, and the content screen's visible flag and viewer option. Besides the parent's
 * bookkeeping, it keeps a weak reference per position to the live fragment. This lets the content
 * screen reach a page through getCachedFragment without holding pages in memory.
 */
package com.mivorio.dev319230.app378885;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
	final Gallery43317_Content content;
	
	private Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();
	
	public PhotoPagerAdapter(Gallery43317_Content content, 
		FragmentManager fm) {
		super(fm);
		
		this.content = content;
	}

	/**
	 * Returns null for a position never instantiated, already destroyed, or whose fragment has
	 * been collected.
	 */
	public final Fragment getCachedFragment(int position) {
		WeakReference<Fragment> ref = this.fragmentRefs.get(position);
		
		return (ref != null) ? ref.get() : null;
	}
	
	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
				
		// The map entry stays but its reference is cleared, so getCachedFragment returns null for
		// the destroyed page.
		WeakReference<Fragment> ref = this.fragmentRefs.get(position);
		
		if(ref != null)
			ref.clear();
	}

	@Override
	public final int getCount() {
	    // The array is read from resources on each call, so the count follows the resource rather
	    // than a stored value.
	    return this.content.getResources().
	    	getStringArray(R.array.Gallery43317_photo_files).length;
	}

	@Override
	public final Fragment getItem(int position) {		
		
		PhotoViewerFragment fragment = null;
		
        Resources res = this.content.getResources();

        String[] fileNames = null;
        String[] photoTitles = null;
        String[] photoCaptions = null;

        if(res != null) {
            fileNames =  res.getStringArray(R.array.
            	Gallery43317_photo_files);
            
            photoTitles = res.getStringArray(R.array.
            	Gallery43317_photo_titles);
            
            photoCaptions = res.getStringArray(R.array.
            	Gallery43317_photo_captions);
        }

        // If resources are unavailable the page is null; the titles and captions arrays are
        // indexed by the same position, so they must be at least as long as the files array.
        if(fileNames != null && photoTitles != null 
        	&& photoCaptions != null) {
        	
        	String fileName = 
        		"Gallery43317/gallery_378885_319230_43317/" + fileNames[position];
        			       
        	fragment = PhotoViewerFragment.newInstance(fileName, 
        		photoTitles[position], photoCaptions[position],
            	this.content.visible, this.content.viewerOption);
        }        
		
		return fragment;
	}
	
	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
	    // The parent may return an existing fragment instead of calling getItem, so the reference
	    // is recorded here to cover both cases; the cast requires every page to be a
	    // PhotoViewerFragment.
	    Object obj = super.instantiateItem(container, position);
	    
	    if(obj != null) {
	        PhotoViewerFragment fragment = (PhotoViewerFragment)obj;
	        
	        WeakReference<Fragment> ref = 
	        	this.fragmentRefs.get(position);
	        
	        if(ref != null)
	        	ref.clear();
	        
	        this.fragmentRefs.put(position, new WeakReference<>(fragment));	            
	    }
	    
	    return obj;
	}
}
