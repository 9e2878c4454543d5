package eu.telridor.dutils;

public final class R {
    public static final class string{
        public static final int dutils_app_name= 2131558656;
    }
    public static final class drawable{
        public static final int ic_launcher= 2131165635;
    }
}
