package eu.telridor.petengine;

public final class R {
	
	public static final class anim {

		public static final int slide_down = 2130772005;
		public static final int slide_up = 2130772010;
		public static final int wave_scale = 2130772016;
		public static final int layout_wave_scale = 2130771998;
		
    }
	
	public static final class drawable {

		public static final int ic_launcher = 2131165635;


    }
	

    public static final class string {
    	
        public static final int app_def_msg = 2131558494;
        public static final int app_def_title = 2131558496;
        public static final int app_gfx = 2131558498;


        public static final int dutils_app_name = 2131558656;

        public static final int engine_app_name = 2131558671;


        public static final int text_long = 2131559019;
        public static final int text_medium = 2131559022;
        public static final int text_short = 2131559062;
        public static final int text_value = 2131559076;
        
        
    }
	
    public static final class color {
    	
        public static final int bar_empty_center = 2131034150;
        public static final int bar_empty_edge = 2131034151;
        public static final int board_label_border = 2131034153;

        public static final int row_background = 2131034275;
        public static final int row_title = 2131034276;
        public static final int transparency_half = 2131034292;
        
        public static final int wallet_border = 2131034295;
        public static final int white = 2131034311;

    }

}
