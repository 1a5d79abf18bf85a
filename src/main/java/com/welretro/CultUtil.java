package com.welretro;

import com.welretro.math.Matrix4x4;
import com.welretro.world.RGB;

/**
 * Apart from sendMessage, everything here is a static native call whose first argument is the cult
 * handle. Worlds, cameras, textures, particle systems and nodes are all plain ints, so the
 * compiler cannot tell a texture handle from a world handle if the two are swapped.
 */
final public class CultUtil {

	/**
	 * This is the only instance state. It is set once by the constructor and used only by
	 * sendMessage.
	 */
	private CultBC c;

	public CultUtil(CultBC pCB) {
		c = pCB;
	}

	/**
	 * Activates an action, trigger, or event.
	 * 
	 * @param pVar the variable for this property
	 */
	public static final native void activate(int pCult, int pVar);

	/**
	 * Deactivates an action, trigger, or event.
	 * 
	 * @param pVar the variable for this property
	 */
	public static final native void deactivate(int pCult, int pVar);

	/** 
	 * Returns a reference to a camera variable.
	 * 
	 * @param n the extern name of the property. This identifier is specified in the "JavaPrivate - Extern name" field in the WelreTro Designer
	 * @return a reference to the camera matching the given name, or NULL if the name could not be found
	 */
	public static final native int getCameraReference(int cult, String n);

	/**
	 * Returns the height of the WelreTro instance.
	 */
	public static final native int getCultWindowHeight(int cult);

	/**
	 * Returns the width of the WelreTro instance.
	 */
	public static final native int getCultWindowWidth(int cult);

	/**
	 * Returns the current status of a Javascript Event Trigger property.
	 * 
	 * @param e the object which we want the status of
	 * @param pPropertyName the launch style of the event: 'button', 'hold button', 'click', or 'mouse over'. This parameter contains a string containing the corresponding WelreTro Javascript name of the property (e.g. "Button", "Hold_button", "LeftMouseDown", and "LeftMouseOver").
	 */
	public static final native int getEventProperty(int cult, String e, String pPropertyName);

	/**
	 * Returns a reference to a Javascript Event variable.
	 * 
	 * @param n the extern name of the property. This identifier is specified in the "JavaPrivate - Extern name" field in the WelreTro Designer
	 */
	public static final native int getEventReference(int cult, String n);

	/**
	 * Returns the distance from the camera to the far clipping plane.
	 */
	public static final native float getFarPlane(int cult);

	/**
	 * Returns the horizontal FOV in degrees.
	 */
	public static final native float getHorizontalFieldOfView(int cult);

	/**
	 * Returns the currently mouse overed node.
	 */
	public static final native int getMouseOverNode(int cult);

	/**
	 * Returns the distance from the camera to the near clipping plane.
	 */
	public static final native float getNearPlane(int cult);

	/**
	 * Returns the node at pixel xy in the rendered image
	 */
	public static final native int getNodeAtCoordinate(int cult, int pX, int pY);

	/**
	 * Returns a property of a Javascript 3D Node.
	 * 
	 * @param pPropertyName property name
	 */
	public static final native int getNodeProperty(int cult, int node, String pPropertyName);

	/** 
	 * Returns a reference to an object variable.
	 * 
	 * @param n the extern name of the property. This identifier is specified in the "JavaPrivate - Extern name" field in the WelreTro Designer
	 * @return a reference to the object matching the given name, or NULL if the name could not be found
	 */
	public static final native int getObjectReference(int cult, String n);

	/** 
	 * Returns a reference to the supplied particlesystem variable.
	 * 
	 * @param n the extern name of the property. This identifier is specified in the "JavaPrivate - Extern name" field in the WelreTro Designer
	 */
	public static final native int getParticleSystemReference(int cult, String n);

	/**
	 * This function returns the texture the particlesystem is using.
	 */
	public static final native int getParticleSystemTexture(int cult, int pParticlesystem);

	/**
	 * Returns the value of an action, trigger, or event.
	 * 
	 * @param pProperty the variable for this property
	 */
	public static final native boolean getPropertyBoolean(int cult, int node, int pProperty);

	/**
	 * Returns the value of a floating point property. 
	 * 
	 * @param pProperty the variable for this property
	 */
	public static final native float getPropertyFloat(int cult, int node, int pProperty);

	/**
	 * Returns the value of an integer property. 
	 * 
	 * @param pProperty the variable for this property
	 */
	public static final native int getPropertyInteger(int cult, int node, int pProperty);

	/**
	 * Returns the value of a string property.
	 * 
	 * @param pProperty the variable for this property
	 */
	public static final native String getPropertyString(int cult, int node, int pProperty);

	/**
	 * Returns the data type of a property, action, or trigger
	 * 
	 * @param node the variable for this property
	 */
	public static final native int getPropertyType(int cult, int node);

	/**
	 * Downloads a file from a Javascript file reference (e.g. a texture file)
	 */
	public static final native byte[] getResource(int cult, int pVariable);

	/** 
	 * Returns a reference to a resource variable.
	 * 
	 * @param n the extern name of the property. This identifier is specified in the "JavaPrivate - Extern name" field in the WelreTro Designer
	 */
	public static final native int getResourceReference(int cult, String n);

	/**
	 * Returns a property of a Javascript Sound file.
	 * 
	 * @param variable variable to retrieve property from
	 * @param propertyname property name
	 */
	public static final native int getSoundProperty(int cult, String variable, String propertyname);

	/**
	 * Returns an array of the pixel data for the image.
	 * 
	 * @param pVar the variable for this property
	 */
	public static final native int[] getTexture(int cult, int pVar);

	/**
	 * Returns the height of the image.
	 * 
	 * @param pVariable the variable for this property
	 */
	public static final native int getTextureHeight(int cult, int pVariable);

	/**
	 * Returns the texture name
	 */
	public static final native String getTextureName(int cult, int pTexture);

	/**
	 * Returns a reference to a texture  variable.
	 * 
	 * @param n the extern name of the property. This identifier is specified in the "JavaPrivate - Extern name" field in the WelreTro Designer
	 */
	public static final native int getTextureReference(int cult, String n);

	/**
	 * Returns the width of the image.
	 * 
	 * @param pVariable the variable for this property
	 */
	public static final native int getTextureWidth(int cult, int pVariable);

	/**
	 * Returns the vertical FOV in degrees.
	 */
	public static final native float getVerticalFieldOfView(int cult);

	/**
	 * Returns a Javascript Action reference on a string. 
	 * 
	 * @param pWorld the worlddefinitionname
	 * @param n the extern name of the property. This identifier is specified in the "JavaPrivate - Extern name" field in the WelreTro Designer 
	 */
	public static final native String getWorldActionName(int cult, int pWorld, String n);

	/**
	 * Returns the name of the event for the supplied world.
	 * 
	 * @param pWorldHandle the world handle
	 * @param pVariable the variable for this property
	 */
	public static final native String getWorldEventName(int cult, int pWorldHandle, String pVariable);

	/**
	 * Returns the Expression property for the supplied world
	 * 
	 * @param pWorldHandle the world handle
	 * @param pVariable the variable for this property
	 */
	public static final native String getWorldExpressionName(int cult, int pWorldHandle, String pVariable);

	/**
	 * Returns the value of a Javascript Material reference on a string. 
	 * 
	 * @param worlddefinitionname the worlddefinitionname
	 * @param n the extern name of the property. This identifier is specified in the "JavaPrivate - Extern name" field in the WelreTro Designer 
	 */
	public static final native String getWorldMaterialName(int cult, int worlddefinitionname, String n);

	/**
	 * Returns the Name property for the supplied world
	 * 
	 * @param world the world handle
	 * @param variable the variable for this property
	 */
	public static final native String getWorldName(int cult, int world, String variable);

	/** 
	 * Returns a reference to a World Definition variable.
	 * 
	 * @param n the extern name of the property. This identifier is specified in the "JavaPrivate - Extern name" field in the WelreTro Designer
	 * @return a reference to the worldDefinition matching the given name, or NULL if the name could not be found
	 */
	public static final native int getWorldReference(int cult, String n);

	/**
	 * Returns the SceneGraph name property for the supplied world
	 * 
	 * @param world the world handle
	 * @param pVariable the variable for this property
	 */
	public static final native String getWorldSceneGraphName(int cult, int world, String pVariable);

	/**
	 * Returns a Javascript Sound reference on a string. 
	 * 
	 * @param pWorld the worlddefinitionname
	 * @param n the extern name of the property. This identifier is specified in the "JavaPrivate - Extern name" field in the WelreTro Designer 
	 */
	public static final native String getWorldSoundName(int cult, int pWorld, String n);

	/**
	 * Returns a Javascript Texture reference on a string. 
	 * 
	 * @param worlddefinitionname the worlddefinitionname
	 * @param n the extern name of the property. This identifier is specified in the "JavaPrivate - Extern name" field in the WelreTro Designer 
	 */
	public static final native String getWorldTextureName(int cult, int worlddefinitionname, String n);

	/**
	 * Returns a Javascript Tooltip reference on a string. 
	 * 
	 * @param pWorld the worlddefinitionname
	 * @param n the extern name of the property. This identifier is specified in the "JavaPrivate - Extern name" field in the WelreTro Designer 
	 */
	public static final native String getWorldTooltipName(int cult, int pWorld, String n);

	/**
	 * Returns true if the variable is currently active.
	 * 
	 * @param variable the variable name
	 */
	public static final native boolean isActive(int cult, int variable);

	/**
	 * Returns true if the cameravar is currenly active.
	 * 
	 * @param variable the cameravar handle to test against.
	 * @see getCameraReference
	 */
	public static final native boolean isCameraActive(int cult, int variable);

	/**
	 * Returns the state of WelreTro
	 */
	public static final native boolean isLoaded(int cult);

	/**
	 * Returns true if the variable is currently running.
	 * 
	 * @param pParticlesystem the particlesystem handle
	 */
	public static final native boolean isParticleSystemActive(int cult, int pParticlesystem);

	/**
	 * Returns true if a property is editable.
	 * 
	 * @param node the property variable
	 */
	public static final native boolean isPropertyEditable(int cult, int node);

	/**
	 * Returns TRUE if a World is currently visible.
	 * 
	 * @param pHandle The handle for which we want to know if it is visible.
	 */
	public static final native boolean isWorldVisible(int cult, int pHandle);

	/**
	 * This function kills a particle system.
	 * 
	 * @param pParticlesystem the particlesystem handle
	 */
	public static final native void killParticleSystem(int cult, int pParticlesystem);

	/**
	 * Downloads a new c3d world from the URL.
	 * 
	 * @param pURL URL to download from
	 * @param pTarget frame within which to load file (e.g. '_top')
	 * @return returns a world handle (instance id) of the loaded world
	 */
	public static final native int loadWorld(int cult, String pURL, String pTarget, String action, int force, Matrix4x4 refPoint);

	/**
	 * Replaces the colors of an image that are within the specified tolerance
	 * with the specified color.
	 * 
	 * @param pWorldHandle the handle of the image to search and replace.
	 * @param pNormal the texture color to find that will be replaced
	 * @param pReplace the texture color to replace the supplied pattern colors with
	 * @param pValue the tolerance value, if zero then an exact match is needed to replace the color
	 */
	public static final native void replaceTextureColor(int cult, int pWorldHandle, RGB pNormal, RGB pReplace, int pValue);

	/**
	 * Starts processing of the surface.
	 */
	public static final native void resumeBlitting(int cult);

	/**
	 * Sets a new rotation for a particular 3d object or light.
	 * 
	 * @param pNodeType the node type
	 * @param pRotationX the x rotation
	 * @param pRotationY the y rotation
	 * @param pRotationZ the z rotation
	 * @param pSpeed the speed of the rotation in seconds
	 * @param pAcceleration whether or not to use acceleration for the rotation
	 * @see stopRotation
	 */
	public static final native void rotate(int cult, int pNodeType, float pRotationX, float pRotationY, float pRotationZ, double pSpeed, boolean pAcceleration);

	/**
	 * Scales a node.
	 * 
	 * @param pNodeType the node type of the emitter
	 * @param pX the x scale amount
	 * @param pY the y scale amount
	 * @param pZ the z scale amount
	 * @param pDurationSec
	 * @param pAcceleration
	 * @see stopScaling
	 */
	public static final native void scale(int cult, int pNodeType, float pX, float pY, float pZ, double pDurationSec, boolean pAcceleration);

	/**
	 * Unlike every other member this is an instance method: it goes through the callback given to
	 * the constructor rather than to a native call. The callback is not checked when the object is
	 * built, so a CultUtil constructed with null fails with a NullPointerException here, on the
	 * first message.
	 */
	public void sendMessage(String pMsg) {
		c.sendMessage(pMsg);
	}

	/**
	 * This static form takes the cult handle directly. sendMessage above does not call it.
	 */
	public static final native void sendMessageImpl(int cult, String pMsg);

	public static final native void setActive(int cult, int pHandle);

	/**
	 * Change the backgroundimage for the specified world.
	 * 
	 * @param pHandle the world handle of which to update the background
	 * @param pBkgdImage the reference to a SurfaceGfx.addSurface surface
	 */
	public static final native void setBackground(int cult, int pHandle, int pBkgdImage);

	/**
	 * This takes the same particle system handle as isParticleSystemActive and killParticleSystem.
	 * The flag is passed straight to the native call.
	 */
	public static final native void setParticleSystemActive(int cult, int pParticlesystem, boolean pState);

	/**
	 * This is the setter paired with getParticleSystemTexture. Both take the texture as a plain
	 * int handle.
	 */
	public static final native void setParticleSystemTexture(int cult, int pParticlesystem, int pTexture);

	/**
	 * The setters take a single handle (pVariable or pHandle), while getPropertyBoolean and the
	 * other getters take both a node and a property. A value read with a node and property pair
	 * therefore cannot be written back with the same two arguments.
	 */
	public static final native void setPropertyBoolean(int cult, int pVariable, boolean pBooleanValue);

	/**
	 * Assigns a new value to the Javascript Event. No value is returned.
	 */
	public static final native void setPropertyFloat(int cult, int pVariable, float pFloatValue);

	/**
	 * Assigns a new value to a Javascript property. No value is returned.
	 */
	public static final native void setPropertyInteger(int cult, int pVariable, int pIntegerValue);

	/** 
	 * Assigns a new value to a Javascript property. No value is returned.
	 */
	public static final native void setPropertyString(int cult, int pHandle, String pString);

	/**
	 * Set texture properties for a given graphics id. Both smoothing and 
	 * repeating is normaly performed by Cult, but it is possible to have a surface
	 * as a sub region of the content image. When changing a surface texture it
	 * is therefore possible to selectivly choose witch texture repeating and
	 * smoothing flags should be used for the texture.
	 *
	 * @param pGraphics the id of the graphics object
	 * @param pWidth the width of the texture
	 * @param pHeight the height of the texture
	 * @param pHorz horizontal texture repetitions
	 * @param pVert vertical texture repetitions
	 * @param pUseRepeat true if the input texture uses repeat, that is, if it is a repeatable pattern (like bricks, for example). In most cases, this is true.
	 * @param pSmoothing true if the input texture should be smoothed
	 */
	public static final native void setSurfaceTexture(int cult, int pSquare, int pWidth, int pHeight, int pGraphics, int pHorz, int pVert, boolean pUseRepeat, boolean pSmoothing);

	/**
	 * Sets the pixel data of the texture for a given graphics id.
	 * 
	 * @param pGraphics      the id of the graphics object
	 * @param pPixels        int[] array of pixel data
	 */
	public static final native void setTexture(int cult, int pGraphics, int[] pPixels);

	/**
	 * Set texture properties for a given graphics id. Both smoothing and 
     * repeating is normaly performed by Cult, but it is possible to have a surface
     * as a sub region of the content image. When changing a surface texture it
     * is therefore possible to selectivly choose witch texture repeating and
     * smoothing flags should be used for the texture.
	 *
	 * @param pGraphics      the id of the graphics object
	 * @param pWidth         the width of the texture
	 * @param pHeight        the height of the texture
	 * @param pRect          the area of interest in the texture
	 * @param pHorz          horizontal texture repetitions
	 * @param pVert          vertical texture repetitions
	 * @param pUseRepeat     true if the input texture uses repeat, that is, if it is a repeatable pattern (like bricks, for example). In most cases, this is true.
	 * @param pSmoothing     true if the input texture should be smoothed
	 * @param pCopyContent   determines if the texture should be duplicated (0) or not (1)
	 */
	public static final native void setTextureSurface(int cult, int pGraphics, int pWidth, int pHeight, int pRect, int pHorz, int pVert, boolean pUseRepeat, boolean pSmoothing, byte pCopyContent);

	/**
	 * Sets a world's visibility.
	 * 
	 * @param pWorldHandle the world handle
	 * @param pBoolean true if the world is to be shown, false if it is to be hidden
	 */
	public static final native boolean setWorldVisible(int cult, int pWorldHandle, boolean pBoolean);

	/**
	 * Navigates to doc in the given window.
	 * 
	 * @param doc document to navigate to
	 * @param window window to open doc in
	 */
	public static final native void showDocument(int cult, String doc, String window);

	/**
	 * Stops processing of the surface.
	 */
	public static final native void stopBlitting(int cult);

	/**
	 * Stops an ongoing rotation for a particular 3d object or light.
	 * 
	 * @param pNodeType the node type for which to stop rotation
	 * @see rotate
	 */
	public static final native void stopRotation(int cult, int pNodeType);

	/**
	 * Stops an ongoing scale for a particular 3d object or light.
	 * 
	 * @param pNodeType the node type for which to stop the scale
	 * @see scale
	 */
	public static final native void stopScaling(int cult, int pNodeType);

	/**
	 * Stops an ongoing translate for a particular 3d object or light.
	 * 
	 * @param pNodeType the node type for which to stop the translation
	 * @see translate
	 */
	public static final native void stopTranslation(int cult, int pNodeType);

	/**
	 * Translates a node. if pRelative=1 the translation is done relative to the current point and not to the origo.
	 * 
	 * @param pNodeType the node type
	 * @param pX the x amount to translate
	 * @param pY the y amount to translate
	 * @param pZ the z amount to translate
	 * @param pDurationSec
	 * @param pAcceleration
	 * @param pRelative
	 * @see stopTranslation
	 */
	public static final native void translate(int cult, int pNodeType, float pX, float pY, float pZ, double pDurationSec, boolean pAcceleration, int pRelative);

	/**
	 * pHandle and pBoolean go to the native side as given. No check is made here.
	 */
	public static final native void trigger(int cult, int pHandle, boolean pBoolean);

	/**
	 * pHandle is a world handle of the kind loadWorld returns. The boolean result is passed back
	 * from the native call unchanged.
	 */
	public static final native boolean unloadWorld(int cult, int pHandle);

	/**
	 * Returns the X-position of the given 3D point, corresponding to the point on the
	 * screen (in Javascript coordinates). Or, in other words, it performs the
	 * 3D projection for that point. If x=0 then the projected point is at the 
	 * leftmost edge of the viewport, and if x=WelreTroViewport.Width then it is at 
	 * the rightmost edge of the viewport. If the point is behind the
	 * camera, then the result is undefined, and may be quite bizarre.
	 * 
	 * @param pX X coordinate
	 * @param pY Y coordinate
	 * @param pZ Z coordinate
	 */
	public static final native int worldToWindowX(int cult, float pX, float pY, float pZ);

	/**
	 * Returns the Y-position of the given 3D point, corresponding to the point on the
	 * screen (in Javascript coordinates). Or, in other words, it performs the
	 * 3D projection for that point. If y=0 then the projected point is at the 
	 * topmost edge of the viewport, and if y=WelreTroViewport.Height then it is at 
	 * the bottom edge of the viewport. If the point is behind the
	 * camera, then the result is undefined, and may be quite bizarre.
	 * 
	 * @param pX X coordinate
	 * @param pY Y coordinate
	 * @param pZ Z coordinate
	 */
	public static final native int worldToWindowY(int cult, float pX, float pY, float pZ);
}
