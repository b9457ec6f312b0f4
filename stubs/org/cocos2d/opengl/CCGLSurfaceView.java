// Stand-in for cocos2d-android's OpenGL surface: a plain view, nothing is drawn.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.View;

public class CCGLSurfaceView extends View {
    public CCGLSurfaceView(Context context) {
        super(context);
    }
}
