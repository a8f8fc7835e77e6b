/*
 * Holds one note or rest as plain data. It carries pitch as step, alter and octave, a note type
 * and tick durations, and offsets and indices that place it in its measure and track. It also
 * carries flags and placement codes for ornaments, articulations, dynamics, pedal, tempo and text.
 * Spanning marks are linked as Slur, Tie, Tuplet, Wedge, OctaveShift and Wavyline objects, and
 * beams as a list of Beam. Numeric fields take the constant groups declared here or in
 * PedalSymbol, and the constructor sets neutral defaults.
 */
package com.melroro.musicxmlkerneljnilib;

import java.util.ArrayList;

public class Note extends Symbol {
    /**
     * Takes a NoteStep_* code. The constructor does not set this field, so it starts at 0 and a
     * new Note reads as NoteStep_Rest until a step is assigned.
     */
    public int m_nStep;
    public int m_nAlter; //0为普通音
    public int m_nOctave; //音阶
    /**
     * Takes a NoteType_* code. Codes 1 to 32 equal the note-value denominator (4 is a quarter),
     * but NoteType_64th is 6, and the default 0 matches no type.
     */
    public int m_nType;
    /**
     * From the XML example below: with a quarter at 3360 ticks, an eighth is 1680, and six
     * quarters make the 20160-tick measure rest.
     */
    public int m_nDurationTicksCount; //时钟滴答数
    public int m_nStem;
    /**
     本音符在小节内(所有轨道)的偏移量
     **/
    public int m_nTicksCountOffset;

    /**
     本音符在当前轨道内的偏移量
     **/
    public int m_nTicksCountInTrackOffset;
    public double m_x;   //插入到小节中的位置,而不是相对小节起始音符
    public double m_y;
    public boolean m_bChord;
    public boolean m_bDot;
    public boolean m_bGrace;
    public boolean m_bMeasure;
    public boolean m_bTrillMark;
    /**
     * Takes an Accidental_* code for the printed sign, which is kept apart from m_nAlter. The
     * default 0 is Accidental_None.
     */
    public int m_nAccidental;
    public boolean m_bParentheses;
    public int m_nFermata;
    public int m_nFingering;  //[0,5]
    public int m_nArticulationsType;   //Tenuto delStaccato
    public int m_nAccentLocation;
    /**
     * Package-private, and the constructor creates it as an empty list. A note can hold several
     * Beam entries.
     */
    ArrayList<Beam> m_pBeamList;

    public int m_nPedalStartLocation;
    public int m_nPedalStopLocation;
    public int m_nTotalCurrentTrackSortNoteIndex;  //这是在当前track的位置,但因为有的音是Rest,所以这个index并不是真正的顺序.(也就是说并不是根据tick由低到高,小到大排序的)

    /**
     * These four indices stay -1 until the note is placed, so -1 marks an unset position.
     */
    public int m_nMeasureCurrentTrackNoteIndex = -1;  // 本小节单个轨道音符索引
    public int m_nMeasureMultiTrackNoteIndex = -1;  // 本小节多个轨道中音符索引
    public int m_nTotalCurrentTrackNoteIndex = -1;  // 这是在所有音符中(分组前的索引)
    public int m_nTotalMultiTrackNoteIndex = -1;  // 这是在所有音符中(分组后的索引)


    /*step*/
    public static final int NoteStep_Rest = 0;  //休止
    public static final int NoteStep_C    = 1;  //C
    public static final int NoteStep_D    = 2;  //D
    public static final int NoteStep_E    = 3;  //E
    public static final int NoteStep_F    = 4;  //F
    public static final int NoteStep_G    = 5;  //G
    public static final int NoteStep_A    = 6;  //A
    public static final int NoteStep_B    = 7;  //B

    /*Stem*/
    public static final int NoteStem_Unknown = 0;
    public static final int NoteStem_Up  = 1;    //  上
    public static final int NoteStem_Down = 2;   //  下

    /*类型*/
    public static final int NoteType_64th     = 6;  //  64分音符
    public static final int NoteType_32th     = 32;  //  32分音符
    public static final int NoteType_Whole    = 1;  //  全音符
    public static final int NoteType_Half     = 2;  //  二分音符
    public static final int NoteType_Quarter  = 4;  //  四分音符
    public static final int NoteType_Eighth   = 8;  //  八分音符
    public static final int NoteType_16th       = 16;    //   16分音符

    /*Alter*/
    public static final int Accidental_None = 0;  //  无
    public static final int Accidental_Nature = 1;    //  还原号
    public static final int Accidental_Flat   = 2;    //  降号
    public static final int Accidental_Sharp  = 3;    //  升号
    public static final int accidental_FlatFlat = 4;
    public static final int accidental_DoubleSharp = 5;

    /*m_bAccent*/
    boolean m_bAccent;
    public static final int ArticulationsType_None = 0;

    public static final int ArticulationsType_Tenuto        = 1;   //Tenuto:持续游吟
    public static final int ArticulationsType_Staccato      = 2;   //断音
    public static final int ArticulationsType_Portato       = 3;   //连音
    public static final int ArticulationsType_Staccatissimo  = 4;   //急断音

    /*m_nAccentLocation*/
    public static final int DirectionPlacement_below = 1;   //	<accent placement="below" />
    public static final int DirectionPlacement_Above = 2;   //	<accent placement="above"/>

    //fermata
    public static final int FermataType_Upright  = 1;
    public static final int FermataType_Inverted = 2;
    public static final int FermataType_None     = 0;

    /*m_nDynamicsType*/
    public static final int DynamicsType_None      = 0;

    public static final int DynamicsType_Ppp   = 1;
    public static final int DynamicsType_Pp    = 2;
    public static final int DynamicsType_P     = 3;
    public static final int DynamicsType_Mp    = 4;
    public static final int DynamicsType_Mf    = 5;
    public static final int DynamicsType_F     = 6;
    public static final int DynamicsType_Ff    = 7;
    public static final int DynamicsType_Fff   = 8;

    /********************************************************
     * *	<note default-x="137">
     *  <rest measure="yes" />		<!-- whole rest depends measure -->
     *  <duration>20160</duration>
     *  <voice>1</voice>
     *  <type>whole</type>
     <dot />
     </note>

     *
     <note>						<!-- last note in part -->
     <pitch>
     <step>E</step>
     <alter>-1</alter>
     <octave>6</octave>
     </pitch>
     <duration>1680</duration>
     <voice>1</voice>
     <type>eighth</type>
     </note>
     *
     *
     *
     *	<note>						<!-- part upstem -->
     *	<rest/>
     *	<duration>3360</duration>
     *	<voice>1</voice>
     *	<type>quarter</type>
     *	</note>
     *
     *	<note default-x="306">
     <rest measure="yes" />
     <duration>20160</duration>
     <voice>1</voice>
     <type>whole</type>
     </note>

     *	******************************************************/

    // 构造函数
    public Note() {
        // Placement fields start at 0 (none) and pedal fields at PedalSymbol's unknown codes. The
        // span links start at null, so readers must null-check them, and m_szWordString starts as
        // an empty string.
        super();// 调用父类构造函数
        m_bArpeggiate = false;                      //振音
        m_bMeasure = false;
        m_bDot = false;                             //附点
        m_bTrillMark = false;                       //颤音
        /*% init in last note*/
        m_nArticulationsType = ArticulationsType_None;
        m_nAccentLocation = 0;
        m_nArticulationsType = ArticulationsType_None;

        m_nTicksCountInTrackOffset = 0;		// init;
        m_nTicksCountOffset = 0;;

        m_bAccent = false;
        m_nFermata = FermataType_None;
        m_nFingering = 0;

        m_pBeamList = new ArrayList<Beam>();
        m_bParentheses = false;

        m_nDynamicsDirection = 0;//0 NONE, 1 below, 2 above
        m_nDynamicsTypes = DynamicsType_None;
        m_nWordDirection = 0;
        m_nPedalType = PedalSymbol.pedalType_Unknown;
        m_nPedalDirection = PedalSymbol.directionPlacement_unknown;
        m_bPedalStart = false;
        m_bPedalStop = false;
        m_bTempoParentheses = false;
        m_nTempoDirection = 0;
        m_nSegnoSymbolDirection = 0;
        m_nCodaSymbolDirection = 0;
        m_szWordString = "";

        m_nFingeringLocation = 0;
        m_nArticulationsLocation = 0;

        m_slur = null;
        m_tie = null;
        m_tuplet = null;
        m_wedge = null;

        m_octaveShift = null;

        m_pWavyline = null;
    }

    //休止符参数:
    public boolean m_bArpeggiate; //振音，只在休止符因为复用结构.
    public int m_nRestDisplayOctave;
    public int m_nRestDisplayStep;

    /** 谱线相关参数 **/
    public int m_nFingeringLocation;

    // 断音
    public int	m_nArticulationsLocation;


    public Slur m_slur;

    public Tie  m_tie;

    public Tuplet m_tuplet; //连音线

    public Wedge m_wedge; //渐强、渐弱

    public int m_nDynamicsDirection; //动态标志: pianissimo(非常弱), forte(强)
    public int m_nDynamicsTypes;


    public int m_nWordDirection;
    public String m_szWordString; //如"rit."

    /**
     * These hold PedalSymbol.directionPlacement_* and pedalType_* codes. The m_bPedalStart and
     * m_bPedalStop flags below mark the note itself.
     */
    public int			m_nPedalDirection;
    public int 			m_nPedalType;

    /**
     * The constructor does not set these, so they default to 0, the same none value the other
     * placement fields use.
     */
    public int m_nMordentDirection;
    public int m_nInvertedMordentDirection;

    public int m_nTurnDirection;

    public OctaveShift m_octaveShift;

    public Wavyline m_pWavyline;

    public boolean		m_bPedalStart; //是否是踏板开始
    public boolean 		m_bPedalStop;  //是否是踏板结束

    public boolean m_bTempoParentheses; //是否带括号:Yes
    public int  m_nTempoDirection;  //2 above; 1 below

    public int m_nSegnoSymbolDirection;  //1: below staff, 2: above staff
    public int m_nCodaSymbolDirection;   //1: below staff, 2: above staff

    /**
     * Mirror MetronomeSymbol's beat unit and per-minute values. Both default to 0.
     */
    public int m_nBeatUnit;
    public int m_nPerMinute;
}
