/*
 * Groups native drawing and surface calls for the WelreTro engine; none has a Java body. Each
 * method takes the engine handle cult first, and most then take an int graphics id. addSurface
 * returns an int, which CultUtil.setBackground documents as the surface reference it expects.
 */
package com.welretro;

/**
 * The surface gfx class defines a collection of native methods implemented through
 * JNI in the dll.
 */
public class SurfaceGfx {

	/**
	 * Private, so no instance is ever made; every member is static.
	 */
	private SurfaceGfx() {}

	public static final native int addSurface(int cult, int pWidth, int pHeight);

	public static final native void clipRect(int cult, int pGraphics, int pX, int pY, int pWidth, int pHeight);

	public static final native int delGraphics(int cult, int pGraphics);

	public static final native void delSurface(int cult, int pGraphics);

	public static final native boolean drawImage(int cult, int pGraphics, int pImage, int pX, int pY);

	public static final native void drawLine(int cult, int pGraphics, int pX1, int pY1, int pX2, int pY2);

	public static final native void drawPolyline(int cult, int pGraphics, int[] pX, int[] pY, int pPN);

	public static final native void drawRect(int cult, int pGraphics, int pX, int pY, int pWidht, int pHeight);

	public static final native void drawString(int cult, int pGraphics, String pS, int pX, int pY);

	public static final native void fillRect(int cult, int pGraphics, int pX, int pY, int pWidht, int pHeight);

	/**
	 * Returns an int array, the same pixel form that setContent takes together with width and
	 * height.
	 */
	public static final native int[] getContent(int cult, int pGraphics);

	public static final native int getGraphics(int cult, int pGraphics);

	public static final native void setClip(int cult, int pGraphics, int pX, int pY, int pWidth, int pHeight);

	public static final native void setColor(int cult, int pGraphics, int pR, int pG, int pB);

	public static final native boolean setContent(int cult, int pGraphics, int pWidth, int pHeight, int[] pPixels);

	public static final native void setFont(int cult, int pGraphics, String pFontName, int pFontStyle, int pFontSize);
}
