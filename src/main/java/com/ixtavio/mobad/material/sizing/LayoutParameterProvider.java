package com.ixtavio.mobad.material.sizing;

import com.ixtavio.mobad.template.layout.LayoutParameter;

public class LayoutParameterProvider {

    /**
     * The layout of a material whose size is its width in dp.
     */
    public static LayoutParameter get(int materialSize) {
        // Builds a new parameter on every call. Nothing is cached.
        return new LayoutParameter(materialSize);
    }
}
