/*
 * Row model for a settings list: six values set once by the constructor and read through getters,
 * with SETTYPE telling which settings entry a row stands for.
 */
package com.ralvalix.jkezt.leftmenu.setting;

/**
 * 设置列表的一行：标题、"新"标记、分隔线、右侧内容、类型、箭头图标
 */
final class SetData
{
    enum SETTYPE
    {
        CHANGE_PWD, CACHES, FEED_BACK, VERSION_UPDATE, ABOUT, MESSAGE_SET, GUIDE_PAGE
    }

    private final String title;
    private final int tagFlag;
    private final int lineFlag;
    private final String content;
    private final SETTYPE type;
    private final int iconFlag;

    /**
     * Every field is final, so changing any value of a row means building a new SetData.
     */
    SetData(String title, int tagFlag, int lineFlag, String content, SETTYPE type, int iconFlag)
    {
        this.title = title;
        this.tagFlag = tagFlag;
        this.lineFlag = lineFlag;
        this.content = content;
        this.type = type;
        this.iconFlag = iconFlag;
    }

    final String getTitle()
    {
        return title;
    }

    final int getTagFlag()
    {
        return tagFlag;
    }

    final int getLineFlag()
    {
        return lineFlag;
    }

    final String getContent()
    {
        return content;
    }

    final SETTYPE getType()
    {
        return type;
    }

    final int getIconFlag()
    {
        return iconFlag;
    }
}
