// Stands for com.badlogic.gdx.graphics.g2d.Sprite.
package com.badlogic.gdx.graphics.g2d;

import c.a.a.w.b_2;
import com.badlogic.gdx.graphics.Texture;

public class i extends Sprite {
    public i(Texture texture) {
        super(texture);
    }

    public void G(float x, float y) {
        setPosition(x, y);
    }

    public void z(float x, float y) {
        setCenter(x, y);
    }

    public void A(float x) {
        setCenterX(x);
    }

    public void B(float y) {
        setCenterY(y);
    }

    public void L(float x) {
        setX(x);
    }

    public void M(float y) {
        setY(y);
    }

    public float t() {
        return getX();
    }

    public float s() {
        return getWidth();
    }

    public float m() {
        return getHeight();
    }

    public void K(float width, float height) {
        setSize(width, height);
    }

    public void H(float degrees) {
        setRotation(degrees);
    }

    public void I(float scale) {
        setScale(scale);
    }

    public void J(float scaleX, float scaleY) {
        setScale(scaleX, scaleY);
    }

    public float p() {
        return getScaleX();
    }

    public float q() {
        return getScaleY();
    }

    public void C(float r, float g, float b, float a) {
        setColor(r, g, b, a);
    }

    public void x(float a) {
        setAlpha(a);
    }

    public b_2 l() {
        return new b_2(getColor());
    }

    public void F() {
        setOriginCenter();
    }

    public void k(Batch batch) {
        draw(batch);
    }
}
