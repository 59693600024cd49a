/*
 * Fixed tab text settings made with the nested Builder. The fields are package-private, so
 * TitleTabView reads them directly. A Builder left unset gives empty text, opaque black when
 * selected, grey otherwise, and size 16.
 */
package com.fensario.baselibrary.base.view.verticaltablayout.widget;

/**
 * Text and colours of one tab; the selected colour comes first.
 */
public final class TabTitle {
    final String content;
    final int selectedColor;
    final int normalColor;
    final int textSize;

    /**
     * Copies the Builder's values, so changing the Builder later does not touch a TabTitle already
     * built.
     */
    private TabTitle(Builder builder) {
        content = builder.content;
        selectedColor = builder.selectedColor;
        normalColor = builder.normalColor;
        textSize = builder.textSize;
    }

    public static final class Builder {
        private String content = "";
        private int selectedColor = 0xFF000000;
        private int normalColor = 0xFF888888;
        private int textSize = 16;

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setTextColor(int selectedColor, int normalColor) {
            this.selectedColor = selectedColor;
            this.normalColor = normalColor;
            return this;
        }

        /** In sp. */
        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public TabTitle build() {
            return new TabTitle(this);
        }
    }
}
