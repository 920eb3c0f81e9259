/*
 * Android view that paints an optional skin drawable and then its shapes on top. setSkin picks the
 * drawable and setShapes replaces the shape map. onLayout sizes every shape to the view's measured
 * size, and onDraw paints the skin, clips to its path when it has one, and draws the shapes in map
 * order. cleanup empties and nulls the map, so the view is not to be laid out or drawn after that.
 */
package com.solvavo.api.ui.canvas;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.solvavo.android.KonyApplication;

import java.util.LinkedHashMap;

import shapes.ClippedDrawable;
import shapes.Cleanable;
import shapes.KonyWidget;
import app.shapes.Shape;
import app.shapes.SkinType;
import shapes.WidgetConfig;

public class KonyCanvas extends View implements KonyWidget, Cleanable {

	public static final String TAG = "KonyCanvas";
	public Drawable drawable;
	/**
	 * A LinkedHashMap keeps insertion order, which is the order the shapes are drawn in. Keys are
	 * shape names.
	 */
	private LinkedHashMap<String, Shape> shapes = new LinkedHashMap<>();
	
	public KonyCanvas(Context context) {
		super(context);
	}
	
	public SkinType skin;
	
	public void setSkin(SkinType a_skinInstance){
		this.skin = a_skinInstance;
		if(a_skinInstance != null) {
			drawable = skin.getDrawable();
			// Clipping is turned on so onDraw can limit the shapes to the drawable's clip path.
			if(drawable instanceof ClippedDrawable)
				((ClippedDrawable) drawable).setClipEnabled(true);
		} else {
			drawable = null;
		}
	}

	public void setShapes(LinkedHashMap<String, Shape> a_shapes) {
			// The view keeps its own map. Later changes to the caller's map do not reach it, but
			// the Shape objects are shared.
			shapes.clear();
			shapes.putAll(a_shapes);
	}
	
	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// The measured size is passed on, so every shape resolves its coordinates against the
		// whole view.
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		if(shapes.size() > 0){
			for(Shape eachShape : shapes.values())
			eachShape.layout(width, height);
		}
		super.onLayout(changed, left, top, right, bottom); 
	}
	
	@Override
	public void onDraw(Canvas a_canvas) {
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);//disabling HW rendering
		if(drawable != null){
			// Bounds are reset on every draw so the skin follows the current measured size.
			drawable.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
			drawable.draw(a_canvas);
			if(drawable instanceof ClippedDrawable){
				Path clipPath =  ((ClippedDrawable) drawable).getClipPath();
				try{
					// The clip is applied after the skin is painted, so it limits only the shapes.
					// If clipping fails, the error is logged and the shapes draw unclipped.
					a_canvas.clipPath(clipPath);
				}catch(Exception e){
					KonyApplication.getKonyLoggerInstance().log(0, TAG,"" + e.getMessage());
				}
			}
		}
		if(shapes.size() > 0){
			for(Shape eachShape : shapes.values())//the values keep their order, so that shape drawing looks in ordered way.
				eachShape.draw(a_canvas);
		}
		super.onDraw(a_canvas);
	}

	public long getPreferredWidth() {
		// The preferred width and height come from the widget config keys, not from the view's
		// measurements.
		return WidgetConfig.getLongConfig("CanvasWidth");
	}

	public long getPreferredHeight() {
		return WidgetConfig.getLongConfig("CanvasHeight");
	}

	public void cleanup() {
		this.shapes.clear();
		this.shapes = null;
	}

	public String getKonyWidgetType() {
		return "KonyCanvas";
	}

}
