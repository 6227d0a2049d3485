/*
 * Stand-in for the coverflow library's CoverFlow, which no registry serves here: builds a page
 * transformer that shrinks, spaces and turns the pages beside the current one of a ViewPager.
 */
package me.crosswall.lib.coverflow;

import androidx.viewpager.widget.ViewPager;

public class CoverFlow {

    public static class Builder {
        private ViewPager viewPager;
        private int pagerMargin;
        private float scale;
        private float spaceSize;
        private float rotationY;

        public Builder with(ViewPager viewPager) {
            this.viewPager = viewPager;
            return this;
        }

        public Builder pagerMargin(int pagerMargin) {
            this.pagerMargin = pagerMargin;
            return this;
        }

        /**
         * How much smaller a page one place away is drawn, as a fraction of its size.
         */
        public Builder scale(float scale) {
            this.scale = scale;
            return this;
        }

        /**
         * Extra space, in pixels, moved between a page and the current one.
         */
        public Builder spaceSize(float spaceSize) {
            this.spaceSize = spaceSize;
            return this;
        }

        /**
         * Degrees a page one place away is turned about its vertical axis.
         */
        public Builder rotationY(float rotationY) {
            this.rotationY = rotationY;
            return this;
        }

        public void build() {
            viewPager.setPageMargin(pagerMargin);
            viewPager.setPageTransformer(false, (page, position) -> {
                float offset = Math.max(-1f, Math.min(1f, position));
                float pageScale = 1f - scale * Math.abs(offset);
                page.setScaleX(pageScale);
                page.setScaleY(pageScale);
                page.setTranslationX(offset * spaceSize);
                page.setRotationY(-offset * rotationY);
            });
        }
    }
}
