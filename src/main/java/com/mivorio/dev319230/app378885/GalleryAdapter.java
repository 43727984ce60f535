/*
 * Grid adapter for the gallery index: there is one entry per name in a string array resource, each
 * shown as a square thumbnail whose side is the gallery's thumbnailSize. getView reuses recycled
 * row views through a ThumbnailHolder kept in their tag. It builds the asset path from the file
 * name and asks ImageLoader for the image. A cached image is set at once; otherwise an
 * ImageViewCallback sets it later, but only if the view still carries the same path.
 */
package com.mivorio.dev319230.app378885;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class GalleryAdapter extends BaseAdapter {
	final Gallery43317 gallery;
	
	private Context context;
	private final LayoutInflater inflater;
    private ImageLoader imageLoader = null;
	
	Resources resources;
	
	int indexFilesResId = R.array.Gallery43317_photo_index_files;
	
	String[] fileNames;
		
	public GalleryAdapter(Gallery43317 gallery, Context context) {
		super();
		
		this.gallery = gallery;
		this.context = context;
		
		this.resources = this.gallery.getResources();
		
		this.fileNames = this.resources.getStringArray(this.indexFilesResId);
		
        inflater = LayoutInflater.from(context);
        
        this.imageLoader = ImageLoader.create(this.context);        
	}
	
    public final int getCount() {
        return this.fileNames.length;
    }

    /**
     * No item object is exposed; the position serves as the id.
     */
    public final Object getItem(int position) {
        return null;
    }

	public final long getItemId(int position) {
        return position;
	}
    
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A negative position yields no view.
        if(position < 0)
        	return null;
        
        View v = null;
        
        if(convertView == null) {
            if(this.inflater != null) {
            	v = this.inflater.inflate(R.layout.index_grid_entry, parent, false);
            
            	if(v != null) {
            		ThumbnailHolder holder = new ThumbnailHolder();
            		
		            holder.thumbnail = v.findViewById(R.id.thumbnail);
		            
		            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
		            	this.gallery.thumbnailSize, this.gallery.thumbnailSize);
		            holder.thumbnail.setLayoutParams(lp);		            
		            
		            // The holder sits in the row view's tag, while the thumbnail's own tag holds
		            // the asset path still waiting to load; the two tags are kept apart.
		            v.setTag(holder);
            	}
            }
        } else {
        	v = convertView;
        }

        if(v != null) {
        	ThumbnailHolder holder = (ThumbnailHolder)v.getTag();
        	
        	if(holder != null && holder.thumbnail != null) {
	            String assetPath = 
	            	"Gallery43317/gallery_378885_319230_43317/"
	            		+ this.fileNames[position];
	            
	            ImageViewCallback ivc = new ImageViewCallback(holder.thumbnail, assetPath);
	            
	            // The tag lets the callback detect a recycled view
	            holder.thumbnail.setTag(assetPath);            
	            
	            // Returns a drawable only on a cache hit; otherwise it returns null and queues a
	            // load whose result arrives through ivc.
	            BitmapDrawable bmd = this.imageLoader.load(assetPath, ivc);
	            	            
	            if(bmd != null) {
	            	holder.thumbnail.setImageDrawable(bmd);
	            	// Clearing the tag stops a pending callback for this path from overwriting the
	            	// image just set.
	            	holder.thumbnail.setTag(null);
	            }
        	}
        }

        return v;
    }
}
