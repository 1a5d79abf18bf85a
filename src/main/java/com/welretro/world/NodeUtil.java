/*
 * Static native interface to nodes that are addressed by int references within an int context; no
 * state is kept on the Java side. Void methods named as getters take a caller-allocated Vector3,
 * Matrix4x4, MaterialData or Vector2, the only channel through which they could hand back a value,
 * so callers create those objects first and may reuse them across calls. Methods such as
 * getFirstChild, getNextSibling, getTTFirstTarget and getTTNextTarget take and return int
 * references, so one call's result can feed the next.
 */
package com.welretro.world;

import com.welretro.math.Matrix4x4;
import com.welretro.math.Vector2;
import com.welretro.math.Vector3;

public final class NodeUtil {
    /**
     * Private constructor keeps the class uninstantiable; every member is a static native.
     */
    private NodeUtil() {
    }

    public static final native void addChild(int context, int nodeRef, int childRef);

    public static final native void addChildToRoot(int context, int nodeRef);

    public static final native void addTTTarget(int context, int nodeRef, int targetRef);

    public static final native void disconnect(int context, int nodeRef);

    public static final native int getChildAt(int context, int nodeRef, int index);

    public static final native int getChildCount(int context, int nodeRef);

    public static final native int getFirstChild(int context, int nodeRef);

    public static final native int getFirstNode(int context);

    /**
     * Returns a boolean in addition to taking the caller's MaterialData; setMaterialAt has the
     * same shape with two more booleans and a byte mode.
     */
    public static final native boolean getMaterialAt(int context, int nodeRef, int index, MaterialData materialData);

    public static final native int getMaterialCount(int context, int nodeRef);

    public static final native int getMaterialIndex(int context, String name);

    public static final native String getMaterialName(int context, int index);

    public static final native void getMaxVertexPosition(int context, int nodeRef, Vector3 position);

    public static final native void getMinVertexPosition(int context, int nodeRef, Vector3 position);

    public static final native String getName(int context, int nodeRef);

    public static final native int getNextSibling(int context, int nodeRef);

    /**
     * The short mode here, and on the matching position, transform and setter calls, is
     * interpreted entirely by the native code.
     */
    public static final native void getNodeOrientation(int context, int nodeRef, Matrix4x4 matrix, short mode);

    public static final native void getNodePosition(int context, int nodeRef, Vector3 position, short mode);

    public static final native void getNodeTransform(int context, int nodeRef, Matrix4x4 matrix, short mode);

    public static final native int getParent(int context, int nodeRef);

    public static final native int getTTFirstTarget(int context, int nodeRef);

    public static final native void getTTFixedPos(int context, int nodeRef, Vector2 position);

    /**
     * Takes the previous target reference, so the iteration position lives in the caller's int
     * rather than in this class.
     */
    public static final native int getTTNextTarget(int context, int nodeRef, int targetRef);

    public static final native int getTTTextureReference(int context, int nodeRef);

    public static final native int getTooltip(int context, String name);

    public static final native int getType(int context, int nodeRef);

    public static final native boolean isBBVisible(int context, int nodeRef);

    public static final native boolean isTTActive(int context, int nodeRef);

    public static final native boolean isTrackCursor(int context, int nodeRef);

    public static final native boolean isVisible(int context, int nodeRef);

    /**
     * Unlike getNodeTransform, this and worldToNode take no mode argument.
     */
    public static final native void nodeToWorld(int context, int nodeRef, Matrix4x4 matrix);

    public static final native void removeTTTarget(int context, int nodeRef, int targetRef);

    /**
     * The trailing boolean and int are handed to native code with no Java-side checks.
     */
    public static final native void replaceTextureColor(int context, int nodeRef, RGB oldColor, RGB newColor, boolean flag, int value);

    public static final native void setBBVisible(int context, int nodeRef, boolean visible);

    public static final native void setInteractivityFeedbackStatus(int context, int nodeRef, boolean status);

    public static final native boolean setMaterialAt(int context, int nodeRef, int index, MaterialData materialData, boolean flag1, boolean flag2, byte mode);

    public static final native void setName(int context, int nodeRef, String name);

    public static final native void setNodeOrientation(int context, int nodeRef, Matrix4x4 matrix, short mode);

    public static final native void setNodePosition(int context, int nodeRef, Vector3 position, short mode);

    public static final native void setNodeTransform(int context, int nodeRef, Matrix4x4 matrix, short mode);

    public static final native void setTTActive(int context, int nodeRef, boolean active);

    public static final native void setTTFixedPos(int context, int nodeRef, Vector2 position);

    public static final native void setTrackCursor(int context, int nodeRef, boolean track);

    public static final native void setVisible(int context, int nodeRef, boolean visible);

    public static final native void worldToNode(int context, int nodeRef, Matrix4x4 matrix);
}
