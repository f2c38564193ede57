/*
 * Contract for tracking which swipeable list items are open, both by adapter position and by
 * SwipeLayout instance, with a Mode value choosing Single or Multiple.
 */
package com.selbeza.shop.widget.superrecyclerview.swipe;

import java.util.List;

public interface SwipeItemManagerInterface {
    /**
     * 将条目设置为打开状态
     * 必须以索引的形式传递给包含该视图的 AdapterView
     */
    void openItem(int position);

    void closeItem(int position);

    /**
     * 返回当前打开的条目位置列表
     */
    List<Integer> getOpenItems();

    /**
     * @return 返回打开状态为 SwipeLayout 的列表
     */
    List<SwipeLayout> getOpenLayouts();

    void removeShownLayouts(SwipeLayout layout);

    boolean isOpen(int position);

    /**
     * 关闭除当前条目之外的视图
     */
    void closeAllExcept(SwipeLayout layout);

    Mode getMode();

    void setMode(Mode mode);

    /**
     * Open-item policy read by getMode and changed by setMode; implementations decide its effect.
     */
    public enum Mode {
        Single,

        Multiple
    }
}
