/*
 * Mutable bag of material lighting colours, coefficients and int texture references, filled field
 * by field or in groups by its setters. The colour setters write into the existing RGB instances
 * instead of replacing them, so anyone already holding one of those RGB objects sees the new
 * values.
 */
package com.welretro.world;

public class MaterialData {
    /**
     * Created eagerly so the colour setters never dereference null on a fresh instance.
     */
    public RGB ambient = new RGB();
    public float bump;
    public int bumpRef;
    public float kAmbient;
    public float kDiffuse;
    public float kSpecular;
    public RGB diffuse = new RGB();
    public RGB specular = new RGB();
    public int renderMethod;
    public float smoothness;
    public float transparancy;
    public float texOpacity;
    public float reflection;
    public float selfIllum;
    public float refraction;
    public float smoothAngle;
    public int textureRef;
    public int reflectRef;

    public void SetAmbient(float r, float g, float b) {
        this.ambient.R = r;
        this.ambient.G = g;
        this.ambient.B = b;
    }

    public void SetDiffuse(float r, float g, float b) {
        this.diffuse.R = r;
        this.diffuse.G = g;
        this.diffuse.B = b;
    }

    public void SetSpecular(float r, float g, float b) {
        this.specular.R = r;
        this.specular.G = g;
        this.specular.B = b;
    }

    /**
     * Copies each argument to the same-named field; the parameter order differs from the field
     * declarations, e.g. bump comes after texOpacity, so callers must follow the signature.
     */
    public void setMaterialConstants(int renderMethod, float kAmbient, float kDiffuse, float kSpecular, float smoothness, float transparancy, float texOpacity, float bump, float reflection, float selfIllum, float refraction, float smoothAngle) {
        this.renderMethod = renderMethod;
        this.kAmbient = kAmbient;
        this.kDiffuse = kDiffuse;
        this.kSpecular = kSpecular;
        this.smoothness = smoothness;
        this.transparancy = transparancy;
        this.texOpacity = texOpacity;
        this.bump = bump;
        this.reflection = reflection;
        this.selfIllum = selfIllum;
        this.refraction = refraction;
        this.smoothAngle = smoothAngle;
    }

    public void setTextureRefs(int textureRef, int bumpRef, int reflectRef) {
        this.textureRef = textureRef;
        this.bumpRef = bumpRef;
        this.reflectRef = reflectRef;
    }
}
