package androidx.cardview;

public final class R {
    private R() {}

    public static final class attr {

        public static int cardBackgroundColor = 2130903208;

        public static int cardCornerRadius = 2130903209;

        public static int cardElevation = 2130903210;

        public static int cardMaxElevation = 2130903212;

        public static int cardPreventCornerOverlap = 2130903213;

        public static int cardUseCompatPadding = 2130903214;

        public static int cardViewStyle = 2130903215;

        public static int contentPadding = 2130903377;

        public static int contentPaddingBottom = 2130903378;

        public static int contentPaddingLeft = 2130903380;

        public static int contentPaddingRight = 2130903381;

        public static int contentPaddingTop = 2130903383;

        private attr() {}
    }

    public static final class color {

        public static int cardview_dark_background = 2131034163;

        public static int cardview_light_background = 2131034164;

        public static int cardview_shadow_end_color = 2131034165;

        public static int cardview_shadow_start_color = 2131034166;

        private color() {}
    }

    public static final class dimen {

        public static int cardview_compat_inset_shadow = 2131099734;

        public static int cardview_default_elevation = 2131099735;

        public static int cardview_default_radius = 2131099736;

        private dimen() {}
    }

    public static final class style {

        public static int Base_CardView = 2132017169;

        public static int CardView = 2132017440;

        public static int CardView_Dark = 2132017441;

        public static int CardView_Light = 2132017442;

        private style() {}
    }

    public static final class styleable {

        /**
         * Attributes that can be used with a CardView.
         */
        public static int[] CardView = {16843071, 16843072, 2130903208, 2130903209, 2130903210, 2130903212, 2130903213,
                2130903214, 2130903377, 2130903378, 2130903380, 2130903381, 2130903383};

        /**
         * <p>This symbol is the offset where the {@link android.R.attr#minHeight}
         * attribute's value can be found in the {@link #CardView} array.
         */
        public static int CardView_android_minHeight = 1;

        /**
         * <p>This symbol is the offset where the {@link android.R.attr#minWidth}
         * attribute's value can be found in the {@link #CardView} array.
         */
        public static int CardView_android_minWidth;

        /**
         * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardBackgroundColor}
         * attribute's value can be found in the {@link #CardView} array.
         */
        public static int CardView_cardBackgroundColor = 2;

        /**
         * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardCornerRadius}
         * attribute's value can be found in the {@link #CardView} array.
         */
        public static int CardView_cardCornerRadius = 3;

        /**
         * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardElevation}
         * attribute's value can be found in the {@link #CardView} array.
         */
        public static int CardView_cardElevation = 4;

        /**
         * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardMaxElevation}
         * attribute's value can be found in the {@link #CardView} array.
         */
        public static int CardView_cardMaxElevation = 5;

        /**
         * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardPreventCornerOverlap}
         * attribute's value can be found in the {@link #CardView} array.
         */
        public static int CardView_cardPreventCornerOverlap = 6;

        /**
         * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardUseCompatPadding}
         * attribute's value can be found in the {@link #CardView} array.
         */
        public static int CardView_cardUseCompatPadding = 7;

        /**
         * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPadding}
         * attribute's value can be found in the {@link #CardView} array.
         */
        public static int CardView_contentPadding = 8;

        /**
         * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingBottom}
         * attribute's value can be found in the {@link #CardView} array.
         */
        public static int CardView_contentPaddingBottom = 9;

        /**
         * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingLeft}
         * attribute's value can be found in the {@link #CardView} array.
         */
        public static int CardView_contentPaddingLeft = 10;

        /**
         * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingRight}
         * attribute's value can be found in the {@link #CardView} array.
         */
        public static int CardView_contentPaddingRight = 11;

        /**
         * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingTop}
         * attribute's value can be found in the {@link #CardView} array.
         */
        public static int CardView_contentPaddingTop = 12;

        private styleable() {}
    }
}
