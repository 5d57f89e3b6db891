package com.veltatix.imageeffect;

public final class R {
  private R() {}

  public static final class color {

    public static final int color_00d16b=0x7f06003c;
    public static final int color_0abecf=0x7f06003d;
    public static final int color_1024d2=0x7f06003e;
    public static final int color_40c5f7=0x7f06003f;
    public static final int color_6632D9F0=0x7f060040;
    public static final int color_9108d5=0x7f060041;
    public static final int color_FFFA76=0x7f060042;
    public static final int color_a78df8=0x7f060043;
    public static final int color_blue=0x7f060044;
    public static final int color_d1ca36=0x7f060045;
    public static final int color_d50a5e=0x7f060046;
    public static final int color_d5b59b=0x7f060047;
    public static final int color_default_1=0x7f060048;
    public static final int color_default_10=0x7f060049;
    public static final int color_default_2=0x7f06004a;
    public static final int color_default_3=0x7f06004b;
    public static final int color_default_4=0x7f06004c;
    public static final int color_default_5=0x7f06004d;
    public static final int color_default_6=0x7f06004e;
    public static final int color_default_7=0x7f06004f;
    public static final int color_default_8=0x7f060050;
    public static final int color_default_9=0x7f060051;
    public static final int color_f53d23=0x7f060052;
    public static final int color_fadf7c=0x7f060053;
    public static final int color_green=0x7f060054;
    public static final int color_red=0x7f060055;
    public static final int team_1_bot=0x7f0605d1;
    public static final int team_1_mid=0x7f0605d2;
    public static final int team_1_top=0x7f0605d3;
    public static final int team_2_bot=0x7f0605d4;
    public static final int team_2_mid=0x7f0605d5;
    public static final int team_2_top=0x7f0605d6;
    public static final int team_3_bot=0x7f0605d7;
    public static final int team_3_mid=0x7f0605d8;
    public static final int team_3_top=0x7f0605d9;
    public static final int team_4_bot=0x7f0605da;
    public static final int team_4_mid=0x7f0605db;
    public static final int team_4_top=0x7f0605dc;
    public static final int withe=0x7f0605e7;

    private color() {}
  }
}
