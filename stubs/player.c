/*
 * Stand-in for the native side of the WelreTro player, the 3D renderer that
 * embeds the plug-in and that cannot be had here. It draws nothing: it defines
 * every native of the Java side so that the project's code runs, keeps one
 * slot of each kind whatever the handle, so that a caller sees its own input
 * come back, serves a world's script classes from the folder named by the
 * system property welretro.world, and prints on standard output what the
 * player would act on.
 */
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <jni.h>
#include "com_welretro_CultUtil.h"
#include "com_welretro_NNWelreTroClassLoader.h"
#include "com_welretro_NNWelreTroMain.h"
#include "com_welretro_SurfaceGfx.h"
#include "com_welretro_device_Device.h"
#include "com_welretro_world_NodeUtil.h"
#include "com_welretro_world_SpriteUtil.h"

#define ENV JNIEnv *env, jclass cls
#define CU(r, n) JNIEXPORT r JNICALL Java_com_welretro_CultUtil_##n
#define CL(r, n) JNIEXPORT r JNICALL Java_com_welretro_NNWelreTroClassLoader_##n
#define PM(r, n) JNIEXPORT r JNICALL Java_com_welretro_NNWelreTroMain_##n
#define SG(r, n) JNIEXPORT r JNICALL Java_com_welretro_SurfaceGfx_##n
#define DV(r, n) JNIEXPORT r JNICALL Java_com_welretro_device_Device_##n
#define NU(r, n) JNIEXPORT r JNICALL Java_com_welretro_world_NodeUtil_##n
#define SU(r, n) JNIEXPORT r JNICALL Java_com_welretro_world_SpriteUtil_##n

#define VIEW_WIDTH 640
#define VIEW_HEIGHT 480

/* The slots: one of each kind, whatever the handle. */
static jint aaMode, propInt, particleTexture;
static jdouble aaDelay;
static jfloat propFloat;
static jboolean active, propBool, worldVisible, particleActive;
static jboolean visible, bbVisible, ttActive, trackCursor;
static jobject lastMessage, action, propString, nodeName, texture, content;
static jfloat position[3], ttPos[2];
static jfloat transform[16] = { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 };
static jfloat orientation[16] = { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 };

/* Handles: one count, and the same handle again for a name seen before. */
static jint count;
static struct name { char *text; jint handle; struct name *next; } *names;

static jint handleOf(JNIEnv *env, jstring pName) {
	struct name *l_Name;
	const char *l_Text;
	if (pName == NULL) {
		return 0;
	}
	l_Text = (*env)->GetStringUTFChars(env, pName, NULL);
	for (l_Name = names; l_Name != NULL && strcmp(l_Name->text, l_Text) != 0; l_Name = l_Name->next);
	if (l_Name == NULL) {
		l_Name = malloc(sizeof *l_Name);
		l_Name->text = strdup(l_Text);
		l_Name->handle = ++count;
		l_Name->next = names;
		names = l_Name;
	}
	(*env)->ReleaseStringUTFChars(env, pName, l_Text);
	return l_Name->handle;
}

/* Keeps an object in a slot, in place of the one kept before. */
static void keep(JNIEnv *env, jobject *pSlot, jobject pValue) {
	if (*pSlot != NULL) {
		(*env)->DeleteGlobalRef(env, *pSlot);
	}
	*pSlot = pValue == NULL ? NULL : (*env)->NewGlobalRef(env, pValue);
}

/* Keeps a copy of an int array, as the player copies pixels. */
static void keepInts(JNIEnv *env, jobject *pSlot, jintArray pValue) {
	jintArray l_Copy = NULL;
	if (pValue != NULL) {
		jsize l_Length = (*env)->GetArrayLength(env, pValue);
		jint *l_Ints = (*env)->GetIntArrayElements(env, pValue, NULL);
		l_Copy = (*env)->NewIntArray(env, l_Length);
		(*env)->SetIntArrayRegion(env, l_Copy, 0, l_Length, l_Ints);
		(*env)->ReleaseIntArrayElements(env, pValue, l_Ints, JNI_ABORT);
	}
	keep(env, pSlot, l_Copy);
}

/* Copies the float fields named by the letters of pNames between pObject and pSlot. */
static void floats(JNIEnv *env, jobject pObject, const char *pNames, jfloat *pSlot, int pStore) {
	jclass l_Class = (*env)->GetObjectClass(env, pObject);
	for (; *pNames; pNames++, pSlot++) {
		char l_Name[2] = { *pNames, 0 };
		jfieldID l_Field = (*env)->GetFieldID(env, l_Class, l_Name, "F");
		if (pStore) {
			*pSlot = (*env)->GetFloatField(env, pObject, l_Field);
		} else {
			(*env)->SetFloatField(env, pObject, l_Field, *pSlot);
		}
	}
}

/* Copies the 16 floats of a Matrix4x4's m between pMatrix and pSlot. */
static void matrix(JNIEnv *env, jobject pMatrix, jfloat *pSlot, int pStore) {
	jfieldID l_Field = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, pMatrix), "m", "[F");
	jfloatArray l_M = (*env)->GetObjectField(env, pMatrix, l_Field);
	if (pStore) {
		(*env)->GetFloatArrayRegion(env, l_M, 0, 16, pSlot);
	} else {
		(*env)->SetFloatArrayRegion(env, l_M, 0, 16, pSlot);
	}
}

/* Prints one line of what the player acts on, with up to two strings. */
static void say(JNIEnv *env, const char *pFormat, jstring pA, jstring pB) {
	const char *l_A = pA == NULL ? NULL : (*env)->GetStringUTFChars(env, pA, NULL);
	const char *l_B = pB == NULL ? NULL : (*env)->GetStringUTFChars(env, pB, NULL);
	printf(pFormat, l_A == NULL ? "null" : l_A, l_B == NULL ? "null" : l_B);
	fflush(stdout);
	if (l_A != NULL) {
		(*env)->ReleaseStringUTFChars(env, pA, l_A);
	}
	if (l_B != NULL) {
		(*env)->ReleaseStringUTFChars(env, pB, l_B);
	}
}

/* NNWelreTroClassLoader: the bytes of <welretro.world>/pkg/Name.class, or null. */

CL(jbyteArray, getClass)(ENV, jint h, jstring pName) {
	jclass l_System = (*env)->FindClass(env, "java/lang/System");
	jmethodID l_Get = (*env)->GetStaticMethodID(env, l_System, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
	jstring l_World = (*env)->CallStaticObjectMethod(env, l_System, l_Get, (*env)->NewStringUTF(env, "welretro.world"));
	jbyteArray l_Bytes = NULL;
	const char *l_Dir, *l_Name;
	char l_Path[4096];
	FILE *l_File;
	long l_Size;
	if (l_World == NULL) {
		return NULL;
	}
	l_Dir = (*env)->GetStringUTFChars(env, l_World, NULL);
	l_Name = (*env)->GetStringUTFChars(env, pName, NULL);
	snprintf(l_Path, sizeof l_Path, "%s/%s.class", l_Dir, l_Name);
	(*env)->ReleaseStringUTFChars(env, l_World, l_Dir);
	(*env)->ReleaseStringUTFChars(env, pName, l_Name);
	l_File = fopen(l_Path, "rb");
	if (l_File == NULL) {
		return NULL;
	}
	fseek(l_File, 0, SEEK_END);
	l_Size = ftell(l_File);
	rewind(l_File);
	{
		jbyte *l_Data = malloc(l_Size > 0 ? l_Size : 1);
		if (fread(l_Data, 1, l_Size, l_File) == (size_t) l_Size) {
			l_Bytes = (*env)->NewByteArray(env, l_Size);
			(*env)->SetByteArrayRegion(env, l_Bytes, 0, l_Size, l_Data);
		}
		free(l_Data);
	}
	fclose(l_File);
	return l_Bytes;
}

/* NNWelreTroMain: the plug-in's calls from the page. */

PM(jint, getActionStatusImpl)(ENV, jint h, jstring pName) {
	jmethodID l_Equals = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, pName), "equals", "(Ljava/lang/Object;)Z");
	return action != NULL && (*env)->CallBooleanMethod(env, pName, l_Equals, action) ? 1 : 0;
}
PM(jdouble, getAntiAliasingDelayImpl)(ENV, jint h) { return aaDelay; }
PM(jint, getAntiAliasingImpl)(ENV, jint h) { return aaMode; }
PM(jint, getFrameImpl)(ENV, jint h) { return 0; }
PM(jstring, getLastMessageImpl)(ENV, jint h) { return (*env)->NewLocalRef(env, lastMessage); }
PM(jstring, getVersionImpl)(ENV, jint h) { return (*env)->NewStringUTF(env, "WelreTro player stand-in 1.0"); }
PM(void, setAntiAliasingDelayImpl)(ENV, jint h, jdouble pDelay) { aaDelay = pDelay; }
PM(void, setAntiAliasingImpl)(ENV, jint h, jint pMode) { aaMode = pMode; }
PM(void, setFocusImpl)(ENV, jint h) {
	printf("player: setFocus(%d)\n", h);
	fflush(stdout);
}
PM(void, startFinished)(ENV, jint h, jint pStartMethod, jboolean pResult) {
	printf("player: startFinished(%d, %d, %s)\n", h, pStartMethod, pResult ? "true" : "false");
	fflush(stdout);
}
PM(jboolean, triggerActionImpl)(ENV, jint h, jstring pName, jstring pCallback) {
	keep(env, &action, pName);
	say(env, "player: triggerAction(%s, %s)\n", pName, pCallback);
	return JNI_TRUE;
}
PM(jboolean, triggerEventImpl)(ENV, jint h, jstring pCallback) {
	say(env, "player: triggerEvent(%s)\n", pCallback, NULL);
	return JNI_TRUE;
}

/* CultUtil */

CU(void, activate)(ENV, jint h, jint v) { active = JNI_TRUE; }
CU(void, deactivate)(ENV, jint h, jint v) { active = JNI_FALSE; }
CU(jint, getCameraReference)(ENV, jint h, jstring n) { return handleOf(env, n); }
CU(jint, getCultWindowHeight)(ENV, jint h) { return VIEW_HEIGHT; }
CU(jint, getCultWindowWidth)(ENV, jint h) { return VIEW_WIDTH; }
CU(jint, getEventProperty)(ENV, jint h, jstring e, jstring p) { return 0; }
CU(jint, getEventReference)(ENV, jint h, jstring n) { return handleOf(env, n); }
CU(jfloat, getFarPlane)(ENV, jint h) { return 0; }
CU(jfloat, getHorizontalFieldOfView)(ENV, jint h) { return 0; }
CU(jint, getMouseOverNode)(ENV, jint h) { return 0; }
CU(jfloat, getNearPlane)(ENV, jint h) { return 0; }
CU(jint, getNodeAtCoordinate)(ENV, jint h, jint x, jint y) { return 0; }
CU(jint, getNodeProperty)(ENV, jint h, jint n, jstring p) { return 0; }
CU(jint, getObjectReference)(ENV, jint h, jstring n) { return handleOf(env, n); }
CU(jint, getParticleSystemReference)(ENV, jint h, jstring n) { return handleOf(env, n); }
CU(jint, getParticleSystemTexture)(ENV, jint h, jint p) { return particleTexture; }
CU(jboolean, getPropertyBoolean)(ENV, jint h, jint n, jint p) { return propBool; }
CU(jfloat, getPropertyFloat)(ENV, jint h, jint n, jint p) { return propFloat; }
CU(jint, getPropertyInteger)(ENV, jint h, jint n, jint p) { return propInt; }
CU(jstring, getPropertyString)(ENV, jint h, jint n, jint p) { return (*env)->NewLocalRef(env, propString); }
CU(jint, getPropertyType)(ENV, jint h, jint n) { return 0; }
CU(jbyteArray, getResource)(ENV, jint h, jint v) { return NULL; }
CU(jint, getResourceReference)(ENV, jint h, jstring n) { return handleOf(env, n); }
CU(jint, getSoundProperty)(ENV, jint h, jstring v, jstring p) { return 0; }
CU(jintArray, getTexture)(ENV, jint h, jint v) { return (*env)->NewLocalRef(env, texture); }
CU(jint, getTextureHeight)(ENV, jint h, jint v) { return 0; }
CU(jstring, getTextureName)(ENV, jint h, jint t) { return NULL; }
CU(jint, getTextureReference)(ENV, jint h, jstring n) { return handleOf(env, n); }
CU(jint, getTextureWidth)(ENV, jint h, jint v) { return 0; }
CU(jfloat, getVerticalFieldOfView)(ENV, jint h) { return 0; }
CU(jstring, getWorldActionName)(ENV, jint h, jint w, jstring n) { return NULL; }
CU(jstring, getWorldEventName)(ENV, jint h, jint w, jstring v) { return NULL; }
CU(jstring, getWorldExpressionName)(ENV, jint h, jint w, jstring v) { return NULL; }
CU(jstring, getWorldMaterialName)(ENV, jint h, jint w, jstring n) { return NULL; }
CU(jstring, getWorldName)(ENV, jint h, jint w, jstring v) { return NULL; }
CU(jint, getWorldReference)(ENV, jint h, jstring n) { return handleOf(env, n); }
CU(jstring, getWorldSceneGraphName)(ENV, jint h, jint w, jstring v) { return NULL; }
CU(jstring, getWorldSoundName)(ENV, jint h, jint w, jstring n) { return NULL; }
CU(jstring, getWorldTextureName)(ENV, jint h, jint w, jstring n) { return NULL; }
CU(jstring, getWorldTooltipName)(ENV, jint h, jint w, jstring n) { return NULL; }
CU(jboolean, isActive)(ENV, jint h, jint v) { return active; }
CU(jboolean, isCameraActive)(ENV, jint h, jint v) { return JNI_FALSE; }
CU(jboolean, isLoaded)(ENV, jint h) { return JNI_TRUE; }
CU(jboolean, isParticleSystemActive)(ENV, jint h, jint p) { return particleActive; }
CU(jboolean, isPropertyEditable)(ENV, jint h, jint n) { return JNI_FALSE; }
CU(jboolean, isWorldVisible)(ENV, jint h, jint w) { return worldVisible; }
CU(void, killParticleSystem)(ENV, jint h, jint p) { particleActive = JNI_FALSE; }
CU(jint, loadWorld)(ENV, jint h, jstring u, jstring t, jstring a, jint f, jobject r) { return handleOf(env, u); }
CU(void, replaceTextureColor)(ENV, jint h, jint w, jobject n, jobject r, jint v) {}
CU(void, resumeBlitting)(ENV, jint h) {}
CU(void, rotate)(ENV, jint h, jint n, jfloat x, jfloat y, jfloat z, jdouble s, jboolean a) {}
CU(void, scale)(ENV, jint h, jint n, jfloat x, jfloat y, jfloat z, jdouble d, jboolean a) {}
CU(void, sendMessageImpl)(ENV, jint h, jstring pMsg) { keep(env, &lastMessage, pMsg); }
CU(void, setActive)(ENV, jint h, jint v) { active = JNI_TRUE; }
CU(void, setBackground)(ENV, jint h, jint w, jint b) {}
CU(void, setParticleSystemActive)(ENV, jint h, jint p, jboolean s) { particleActive = s; }
CU(void, setParticleSystemTexture)(ENV, jint h, jint p, jint t) { particleTexture = t; }
CU(void, setPropertyBoolean)(ENV, jint h, jint v, jboolean b) { propBool = b; }
CU(void, setPropertyFloat)(ENV, jint h, jint v, jfloat f) { propFloat = f; }
CU(void, setPropertyInteger)(ENV, jint h, jint v, jint i) { propInt = i; }
CU(void, setPropertyString)(ENV, jint h, jint v, jstring s) { keep(env, &propString, s); }
CU(void, setSurfaceTexture)(ENV, jint h, jint s, jint w, jint hh, jint g, jint x, jint y, jboolean r, jboolean m) {}
CU(void, setTexture)(ENV, jint h, jint g, jintArray p) { keepInts(env, &texture, p); }
CU(void, setTextureSurface)(ENV, jint h, jint g, jint w, jint hh, jint r, jint x, jint y, jboolean u, jboolean m, jbyte c) {}
CU(jboolean, setWorldVisible)(ENV, jint h, jint w, jboolean b) {
	worldVisible = b;
	return JNI_TRUE;
}
CU(void, showDocument)(ENV, jint h, jstring pDoc, jstring pWindow) { say(env, "player: showDocument(%s, %s)\n", pDoc, pWindow); }
CU(void, stopBlitting)(ENV, jint h) {}
CU(void, stopRotation)(ENV, jint h, jint n) {}
CU(void, stopScaling)(ENV, jint h, jint n) {}
CU(void, stopTranslation)(ENV, jint h, jint n) {}
CU(void, translate)(ENV, jint h, jint n, jfloat x, jfloat y, jfloat z, jdouble d, jboolean a, jint r) {}
CU(void, trigger)(ENV, jint h, jint v, jboolean b) { active = b; }
CU(jboolean, unloadWorld)(ENV, jint h, jint w) { return JNI_FALSE; }
CU(jint, worldToWindowX)(ENV, jint h, jfloat x, jfloat y, jfloat z) { return 0; }
CU(jint, worldToWindowY)(ENV, jint h, jfloat x, jfloat y, jfloat z) { return 0; }

/* SurfaceGfx */

SG(jint, addSurface)(ENV, jint h, jint w, jint hh) { return ++count; }
SG(void, clipRect)(ENV, jint h, jint g, jint x, jint y, jint w, jint hh) {}
SG(jint, delGraphics)(ENV, jint h, jint g) { return 0; }
SG(void, delSurface)(ENV, jint h, jint g) {}
SG(jboolean, drawImage)(ENV, jint h, jint g, jint i, jint x, jint y) { return JNI_FALSE; }
SG(void, drawLine)(ENV, jint h, jint g, jint x1, jint y1, jint x2, jint y2) {}
SG(void, drawPolyline)(ENV, jint h, jint g, jintArray x, jintArray y, jint n) {}
SG(void, drawRect)(ENV, jint h, jint g, jint x, jint y, jint w, jint hh) {}
SG(void, drawString)(ENV, jint h, jint g, jstring s, jint x, jint y) {}
SG(void, fillRect)(ENV, jint h, jint g, jint x, jint y, jint w, jint hh) {}
SG(jintArray, getContent)(ENV, jint h, jint g) { return (*env)->NewLocalRef(env, content); }
SG(jint, getGraphics)(ENV, jint h, jint g) { return 0; }
SG(void, setClip)(ENV, jint h, jint g, jint x, jint y, jint w, jint hh) {}
SG(void, setColor)(ENV, jint h, jint g, jint r, jint gg, jint b) {}
SG(jboolean, setContent)(ENV, jint h, jint g, jint w, jint hh, jintArray p) {
	keepInts(env, &content, p);
	return JNI_TRUE;
}
SG(void, setFont)(ENV, jint h, jint g, jstring f, jint s, jint z) {}

/* device/Device */

DV(void, getMouseData)(ENV, jint h, jint d, jobject m) {}
DV(jint, getMouseDeviceReference)(ENV, jint h) { return ++count; }
DV(jint, delMouseDeviceReference)(ENV, jint h, jint d) { return 0; }

/* world/SpriteUtil */

SU(jint, getSpriteReference)(ENV, jint h, jstring n) { return handleOf(env, n); }
SU(void, setCursor)(ENV, jint h, jint s) {}

/* world/NodeUtil */

NU(void, addChild)(ENV, jint h, jint n, jint c) {}
NU(void, addChildToRoot)(ENV, jint h, jint n) {}
NU(void, addTTTarget)(ENV, jint h, jint n, jint t) {}
NU(void, disconnect)(ENV, jint h, jint n) {}
NU(jint, getChildAt)(ENV, jint h, jint n, jint i) { return 0; }
NU(jint, getChildCount)(ENV, jint h, jint n) { return 0; }
NU(jint, getFirstChild)(ENV, jint h, jint n) { return 0; }
NU(jint, getFirstNode)(ENV, jint h) { return 0; }
NU(jboolean, getMaterialAt)(ENV, jint h, jint n, jint i, jobject m) { return JNI_FALSE; }
NU(jint, getMaterialCount)(ENV, jint h, jint n) { return 0; }
NU(jint, getMaterialIndex)(ENV, jint h, jstring n) { return handleOf(env, n); }
NU(jstring, getMaterialName)(ENV, jint h, jint i) { return NULL; }
NU(void, getMaxVertexPosition)(ENV, jint h, jint n, jobject p) {}
NU(void, getMinVertexPosition)(ENV, jint h, jint n, jobject p) {}
NU(jstring, getName)(ENV, jint h, jint n) { return (*env)->NewLocalRef(env, nodeName); }
NU(jint, getNextSibling)(ENV, jint h, jint n) { return 0; }
NU(void, getNodeOrientation)(ENV, jint h, jint n, jobject m, jshort o) { matrix(env, m, orientation, 0); }
NU(void, getNodePosition)(ENV, jint h, jint n, jobject p, jshort o) { floats(env, p, "xyz", position, 0); }
NU(void, getNodeTransform)(ENV, jint h, jint n, jobject m, jshort o) { matrix(env, m, transform, 0); }
NU(jint, getParent)(ENV, jint h, jint n) { return 0; }
NU(jint, getTTFirstTarget)(ENV, jint h, jint n) { return 0; }
NU(void, getTTFixedPos)(ENV, jint h, jint n, jobject p) { floats(env, p, "xy", ttPos, 0); }
NU(jint, getTTNextTarget)(ENV, jint h, jint n, jint t) { return 0; }
NU(jint, getTTTextureReference)(ENV, jint h, jint n) { return 0; }
NU(jint, getTooltip)(ENV, jint h, jstring n) { return handleOf(env, n); }
NU(jint, getType)(ENV, jint h, jint n) { return 0; }
NU(jboolean, isBBVisible)(ENV, jint h, jint n) { return bbVisible; }
NU(jboolean, isTTActive)(ENV, jint h, jint n) { return ttActive; }
NU(jboolean, isTrackCursor)(ENV, jint h, jint n) { return trackCursor; }
NU(jboolean, isVisible)(ENV, jint h, jint n) { return visible; }
NU(void, nodeToWorld)(ENV, jint h, jint n, jobject m) {}
NU(void, removeTTTarget)(ENV, jint h, jint n, jint t) {}
NU(void, replaceTextureColor)(ENV, jint h, jint n, jobject o, jobject r, jboolean f, jint v) {}
NU(void, setBBVisible)(ENV, jint h, jint n, jboolean b) { bbVisible = b; }
NU(void, setInteractivityFeedbackStatus)(ENV, jint h, jint n, jboolean s) {}
NU(jboolean, setMaterialAt)(ENV, jint h, jint n, jint i, jobject m, jboolean f1, jboolean f2, jbyte o) { return JNI_FALSE; }
NU(void, setName)(ENV, jint h, jint n, jstring s) { keep(env, &nodeName, s); }
NU(void, setNodeOrientation)(ENV, jint h, jint n, jobject m, jshort o) { matrix(env, m, orientation, 1); }
NU(void, setNodePosition)(ENV, jint h, jint n, jobject p, jshort o) { floats(env, p, "xyz", position, 1); }
NU(void, setNodeTransform)(ENV, jint h, jint n, jobject m, jshort o) { matrix(env, m, transform, 1); }
NU(void, setTTActive)(ENV, jint h, jint n, jboolean b) { ttActive = b; }
NU(void, setTTFixedPos)(ENV, jint h, jint n, jobject p) { floats(env, p, "xy", ttPos, 1); }
NU(void, setTrackCursor)(ENV, jint h, jint n, jboolean b) { trackCursor = b; }
NU(void, setVisible)(ENV, jint h, jint n, jboolean b) { visible = b; }
NU(void, worldToNode)(ENV, jint h, jint n, jobject m) {}
