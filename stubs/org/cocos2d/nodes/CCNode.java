// Stand-in for cocos2d-android's node: a tree of children with a tag; position is not kept.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

public class CCNode {
    private final List<CCNode> children = new ArrayList<CCNode>();
    private int tag;

    public void addChild(CCNode child) {
        children.add(child);
    }

    public List<CCNode> getChildren() {
        return children;
    }

    public void setPosition(float x, float y) {
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }
}
