// Stand-in for cocos2d-android's text label: keeps its text, draws nothing.
package org.cocos2d.nodes;

public class CCLabel extends CCNode {
    private String string;

    public static CCLabel makeLabel(String text, String fontName, float size) {
        CCLabel label = new CCLabel();
        label.string = text;
        return label;
    }

    public String getString() {
        return string;
    }
}
