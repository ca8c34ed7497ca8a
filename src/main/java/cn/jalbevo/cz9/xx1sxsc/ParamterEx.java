/*
 * Layout tables in a 480x800 design space that StudyModeEx scales to the real screen size.
 * STUDY_ITEM rows are {x, y, width, height, drawable, view id}, and BAIDU and YeMa rows are {x, y,
 * width, height}.
 */
package cn.jalbevo.cz9.xx1sxsc;

public class ParamterEx {
	public static final int DEFAULT_WIDTH = 480;
	public static final int DEFAULT_HEIGHT = 800;
    /**
     * StudyModeEx.initItems overwrites this with each row's view id in turn, so it ends up holding
     * the last row's id.
     */
    public static int SelectID=-1;

    public static final int[][] STUDY_ITEM = {
            { 0, 60, 480, 670, R.drawable.a1, 0 }, // 当前主卡牌

            { 2, 2, 72, 72, R.drawable.sty_more, 1 }, // 返回主页按钮

            { 0+406, 2, 72, 72,
                    R.drawable.sound_on, 2}, // 播放声音

    };

    public static final int[][] BAIDU = { { 0, 730, 480, 70 }};

    public static final int[][] YeMa = { { 0+181, 2, 50, 60 },
            {  0+231, 2, 50, 60 },
            {  0+281, 2, 50, 60 },

    };
}
