/*
 * Wraps a native MusicXML parser behind a handle-based Java API. The static block loads the
 * library, and Init stores a native handle in musicXMLKernel that each later native call receives,
 * so Init has to succeed before ParseMusicXML or any query, and Uninit hands the handle back.
 * Callers walk the parsed score by part id, then by measure, track and symbol. Measure and symbol
 * details arrive as flat int and double arrays that native code fills and GetMeasureInfo and
 * GetSymbolInfo read back in a fixed order into Java objects.
 */
package com.melroro.musicxmlkerneljnilib;

import java.util.ArrayList;
import java.util.List;

public class MusicXMLKernel {
	static
    {
    	// Runs once when the class is initialized; if the library cannot be found,
    	// System.loadLibrary throws UnsatisfiedLinkError and no instance can be created.
    	System.loadLibrary("MusicXMLKernel"); 
    }
	/**
	 * Parameters named with From1 are 1-based; the list form of GetSymbolInfo, for example, asks
	 * for symbols 1 through the count.
	 */
	private native long NativeInit();
	private native boolean NativeUninit(long pHandler);
	private native boolean NativeParseMusicXML(long pHandler, byte[] buf, int len);
	private native int NativeGetPartCount(long pHandler);
	private native String NativeGetPartId(long pHandler, int nPartIndexFrom1);
	private native int NativeGetMeasureCount(long pHandler, String szPartId);
	private native int NativeGetMeasureStartIndex(long pHandler, String szPartId);
	private native boolean NativeGetMeasureInfo(long pHandler, String szPartId, int nMeasureIndexFrom1,  int intBuf[], int nIntBufLen, double dbBuf[], int nDbBufLen);
	private native int NativeGetTrackCount(long pHandler, String szPartId);
	private native int NativeGetSymbolCount(long pHandler, String szPartId, int nMeasureIndexFrom1, int nTrackIndexFrom1);
	private native boolean NativeGetSymbolInfo(long pHandler, String szPartId, int nMeasureIndexFrom1, int nTrackIndexFrom1, int nCurrentTrackSymbolIndexFrom1, int intBuf[], int nIntBufLen, double dbBuf[], int nDbBufLen);
	private native String NativeGetWordsSymbolText(long pHandler, String szPartId, int nMeasureIndexFrom1, int nTrackIndexFrom1, int nCurrentTrackSymbolIndexFrom1);
	private native String NativeGetWordsSymbolFontFamily(long pHandler, String szPartId, int nMeasureIndexFrom1, int nTrackIndexFrom1, int nCurrentTrackSymbolIndexFrom1);
	private native int NativeGetExpandRepeatMeasureCount(long pHandler, String szPartId);
	private native int NativeGetExpandRepeatMeasureSequence(long pHandler, String szPartId, int nMeasureSequence[], int nCount);
	
	/**
	 * Opaque native handle from NativeInit, where 0 means initialization failed. It is public and
	 * passed as is to every native call after NativeInit.
	 */
	public long musicXMLKernel;
	public boolean Init()
	{
		// Any non-zero handle counts as success, and the handle is stored even when it is 0.
		musicXMLKernel = NativeInit();
		return (0 == musicXMLKernel) ? false : true;
	}
	public boolean Uninit()
	{
		return NativeUninit(musicXMLKernel);
	}
	public boolean ParseMusicXML(byte[] buf, int len)
	{
		return NativeParseMusicXML(musicXMLKernel, buf, len);
	}
	public int GetPartCount()
	{
		return NativeGetPartCount(musicXMLKernel);
	}
	/**
	 * nPartIndex is forwarded unchanged as the native nPartIndexFrom1 argument.
	 */
	public String GetPartId(int nPartIndex)
	{
		return NativeGetPartId(musicXMLKernel, nPartIndex);
	}
	public int GetMeasureCount(String szPartId)
	{
		return NativeGetMeasureCount(musicXMLKernel, szPartId);
	}
	public int GetMeasureStartIndex(String szPartId)
	{
		return NativeGetMeasureStartIndex(musicXMLKernel, szPartId);
	}
	/**
	 * Allocates 100 ints and 100 doubles for native code to fill. If the native call fails, this
	 * returns a Measure left with its default values, not null, so callers cannot tell failure
	 * apart from an empty measure.
	 */
	public Measure GetMeasureInfo(String szPartId, int nMeasureIndex)
	{
		int i = 0;
		int j = 0;
		// The int layout uses 11 header ints, a repeat-ending flag, 5 optional ending ints, a
		// track count and 10 ints per track. With an ending and 8 tracks that is 11+1+5+1+80 = 98
		// ints, so a ninth track would read past index 99 and throw
		// ArrayIndexOutOfBoundsException.
		int nIntBufLen = 100;
		int intBuf[] = new int[nIntBufLen];
		int nDbBufLen = 100;
		double dbBuf[] = new double[nDbBufLen];
		Measure measure = new Measure();
		if (!NativeGetMeasureInfo(musicXMLKernel, szPartId, nMeasureIndex, intBuf, nIntBufLen, dbBuf, nDbBufLen))
		{
			return measure;
		}
		
		// The native side packs the fields into the buffers in this fixed order
		measure.m_nIndex = intBuf[i++];
		measure.m_nNumerator = intBuf[i++];
		measure.m_nDenominator = intBuf[i++];
		// Booleans are sent as ints: only exactly 1 reads as true, and any other value reads as
		// false.
		measure.m_bBeatChanged = (1 == intBuf[i++]) ? true : false;
		measure.m_nNoteTimeTicks = intBuf[i++];
		measure.m_bNewLine = (1 == intBuf[i++]) ? true : false;
		
		measure.m_nLeftBarlineStyle = intBuf[i++];
		measure.m_nRightBarlineStyle = intBuf[i++];
		measure.m_nRepeatDirection = intBuf[i++];
		measure.m_nTotalNoteOffsetCount = intBuf[i++];
		measure.m_nTotalNoteInMeasureCount = intBuf[i++];
		// When this flag is 0, the buffer holds no ending fields, so the next int read is the
		// track count.
		int nHasRepeatEnding = intBuf[i++];
		if (0 != nHasRepeatEnding)
		{
			measure.m_repeatEnding = new RepeatEnding();
			measure.m_repeatEnding.m_nEndingNumber = intBuf[i++];
			measure.m_repeatEnding.m_nStartMeasureIndex = intBuf[i++];
			measure.m_repeatEnding.m_nEndMeasureIndex = intBuf[i++];
			measure.m_repeatEnding.m_nEndType = intBuf[i++];
			measure.m_repeatEnding.m_nEndLocation = intBuf[i++];
		}
		
		// Each track takes exactly 10 consecutive ints. A count of 0 or less skips the loop,
		// leaving measure.tracks with no added entries.
		int nTrackCount = intBuf[i++];
		for (j = 0; j < nTrackCount; ++j)
		{
			Track track = new Track();
			track.m_nIndex = intBuf[i++];
			track.m_nSignature = intBuf[i++];
			track.m_nSignatureType = intBuf[i++];
			track.m_bSignatureChanged = (1 == intBuf[i++]) ? true : false;
			track.m_nClefType = intBuf[i++];
			track.m_nClefLine = intBuf[i++];
			track.m_bClefChanged = (1 == intBuf[i++]) ? true : false;
			track.m_nTotalNoteOffsetCount = intBuf[i++];
			track.m_nTotalNoteInTrackCount = intBuf[i++];
			track.m_nTotalSymbolInTrackCount = intBuf[i++];
			measure.tracks.add(track);
		}
		// The doubles have their own cursor starting at 0, separate from the int cursor. They hold
		// width, absolute start offset and relative start offset.
		int k = 0;
		measure.m_dbWidth = dbBuf[k++];
		measure.m_dbAbsoluteStartOffset = dbBuf[k++];
		measure.m_dbRelativeStartOffset = dbBuf[k++];
		return measure;
	}
	/**
	 * Returns a fixed 2 for any arguments, which matches the two notes GetNoteInfo_Test builds.
	 */
	private int GetNoteCount_Test(String szPartId, int nMeasureIndex, int nTrackIndex)
	{
		return 2;
	}
	/**
	 * Builds two notes with fixed values, and no native call is made.
	 */
	private List<Note> GetNoteInfo_Test(String szPartId, int nMeasureIndex, int nTrackIndex)
	{
		int i = 0;
		int nCount = 0;
		
		List<Note> pNoteList = new ArrayList<Note>();
		
		nCount = 2;
		for (i = 1; i <= nCount; ++i)
		{
			Note note = new Note();
			note.m_nStep = 1;
			note.m_nAlter = 0;
			note.m_nOctave = 5;
			// Track 1 gets stem 1, and any other track index gets stem 2.
			if (1 == nTrackIndex)
			{
				note.m_nStem = 1;
			}
			else
			{
				note.m_nStem = 2;
			}
			note.m_nType = 4;
			note.m_nTrackIndex = nTrackIndex;
			// Each measure spans 64 ticks and the notes are 32 ticks apart. For example, measure
			// 3, note 2 gives (3-1)*64 + (2-1)*32 = 160.
			note.m_nTicksCountOffset = (nMeasureIndex-1)*32*2 + (i-1)*32;
			// Places the notes at x = 35 and x = 70.
			note.m_x = i * 35;
			pNoteList.add(note);
		}
		
		return pNoteList;
	}
	public int GetTrackCount(String szPartId)
	{
		return NativeGetTrackCount(musicXMLKernel, szPartId);
	}
	public int GetSymbolCount(String szPartId, int nMeasureIndex, int nTrackIndex)
	{
		return NativeGetSymbolCount(musicXMLKernel, szPartId, nMeasureIndex, nTrackIndex); 
	}

	/**
	 * Returns null when the native call fails or when the type code is not 1 to 8. Each type reads
	 * its own fixed sequence of ints, so the order of the reads below must match the native
	 * packing exactly.
	 */
	public Symbol GetSymbolInfo(String szPartId, int nMeasureIndex, int nTrackIndex, int nCurrentTrackSymbolIndex)
	{
		int i = 0;
		int j = 0;
		int k = 0;
		int nBool = 0;
		int nIntBufLen = 100;
		int intBuf[] = new int[nIntBufLen];
		int nDbBufLen = 100;
		double dbBuf[] = new double[nDbBufLen];
		
		if (!NativeGetSymbolInfo(musicXMLKernel, szPartId, nMeasureIndex, nTrackIndex, nCurrentTrackSymbolIndex, intBuf, nIntBufLen, dbBuf, nDbBufLen))
		{
			return null;
		}
		// The first int tells the symbol type, the rest are its fields in a fixed order
		int nType = intBuf[i++];
		switch (nType)
		{
			case 1:
			{
				Note note = new Note();
				note.m_nCurrentTrackSymbolIndex = intBuf[i++];
				note.m_nTrackIndex = intBuf[i++];
				note.m_nMeasureIndex = intBuf[i++];
				note.m_nTrackPartIndex = intBuf[i++];
				note.m_nMeasureCurrentTrackNoteIndex = intBuf[i++];
				note.m_nMeasureMultiTrackNoteIndex = intBuf[i++];				
				note.m_nTotalCurrentTrackNoteIndex = intBuf[i++];
				note.m_nTotalMultiTrackNoteIndex = intBuf[i++];
				note.m_nStep = intBuf[i++];
				note.m_nAlter = intBuf[i++];
				note.m_nOctave = intBuf[i++];
				note.m_nType = intBuf[i++];
				note.m_nStem = intBuf[i++];
				note.m_nTicksCountOffset = intBuf[i++];
				// nBool is reused as scratch for each boolean decoded by the 1-means-true rule.
				nBool = intBuf[i++];
				note.m_bChord = (1 == nBool) ? true : false;
				nBool = intBuf[i++];
				note.m_bGrace = (1 == nBool) ? true : false;
				note.m_nAccidental = intBuf[i++];
				nBool = intBuf[i++];
				note.m_bParentheses = (1 == nBool) ? true : false;
				
				// Beams vary in length, with 3 ints each after the count. Two beams, for example,
				// take 1+6 ints before the slur flag.
				int nBeamCount = intBuf[i++];
				for (j = 0; j < nBeamCount; ++j)
				{
					Beam beam = new Beam();
					beam.m_nIndex = intBuf[i++];
					beam.m_nStartTotalCurrentTrackNoteIndex = intBuf[i++];
					beam.m_nEndTotalCurrentTrackNoteIndex = intBuf[i++];
					note.m_pBeamList.add(beam);
				}
				
				// The optional blocks that follow (slur, tie, tuplet, wedge, octave shift, wavy
				// line) each start with a presence flag. When the flag is 0, none of the block's
				// ints are present and the next field follows at once.
				int nHasSlur = intBuf[i++];
				if (0 != nHasSlur)
				{
					note.m_slur = new Slur();
					note.m_slur.m_nIndex = intBuf[i++];
					note.m_slur.m_nTrackIndex = intBuf[i++];
					note.m_slur.m_nStartTotalCurrentTrackNoteIndex = intBuf[i++];
					note.m_slur.m_nEndTotalCurrentTrackNoteIndex = intBuf[i++];
					note.m_slur.m_nDirection = intBuf[i++];
				}
				
				int nHasTie = intBuf[i++];
				if (0 != nHasTie)
				{
					note.m_tie = new Tie();
					note.m_tie.m_nTrackIndex = intBuf[i++];
					note.m_tie.m_nStartTotalCurrentTrackNoteIndex = intBuf[i++];
					note.m_tie.m_nEndTotalCurrentTrackNoteIndex = intBuf[i++];
				}
				
				note.m_nFingering = intBuf[i++];
				nBool = intBuf[i++];
				note.m_bDot = (1 == nBool) ? true : false;
				nBool = intBuf[i++];
				note.m_bArpeggiate = (1 == nBool) ? true : false;
				note.m_nArticulationsType = intBuf[i++];
				nBool = intBuf[i++];
				note.m_bAccent = (1 == nBool) ? true : false;
				
				// The tuplet block is 8 ints, the largest of the optional blocks; its bracket flag
				// uses the same 1-means-true rule.
				int nHasTuplet = intBuf[i++];
				if (0 != nHasTuplet)
				{
					note.m_tuplet = new Tuplet();
					note.m_tuplet.m_nTrackIndex = intBuf[i++];
					note.m_tuplet.m_nStartTotalCurrentTrackNoteIndex = intBuf[i++];
					note.m_tuplet.m_nEndTotalCurrentTrackNoteIndex = intBuf[i++];
					note.m_tuplet.m_nActualNotes = intBuf[i++];
					note.m_tuplet.m_nNormalNotes = intBuf[i++];
					note.m_tuplet.m_nNormalType = intBuf[i++];
					nBool = intBuf[i++];
					note.m_tuplet.m_bBracket = (1 == nBool) ? true : false;
					note.m_tuplet.m_nDirection = intBuf[i++];
				}
				note.m_nRestDisplayStep = intBuf[i++];
				note.m_nRestDisplayOctave = intBuf[i++];
				
				// These two fields come after the rest-display fields and before the wedge flag,
				// so their position in the buffer must not change.
				note.m_nTotalCurrentTrackSortNoteIndex = intBuf[i++];
				note.m_nTicksCountInTrackOffset = intBuf[i++];
				
				int nHasWedge = intBuf[i++];
				if (0 != nHasWedge)
				{
					note.m_wedge = new Wedge();
					note.m_wedge.m_nTrackIndex = intBuf[i++];
					note.m_wedge.m_nDirection = intBuf[i++];
					note.m_wedge.m_nWedgeType = intBuf[i++];
					note.m_wedge.m_nStartTotalCurrentTrackNoteIndex = intBuf[i++];
					note.m_wedge.m_nEndTotalCurrentTrackNoteIndex = intBuf[i++];
				}
				note.m_nFermata = intBuf[i++];
				
				int nHasOctaveShift = intBuf[i++];
				if (0 != nHasOctaveShift)
				{
					note.m_octaveShift = new OctaveShift();
					note.m_octaveShift.m_nTrackIndex = intBuf[i++];
					note.m_octaveShift.m_nSize = intBuf[i++];
					note.m_octaveShift.m_nType = intBuf[i++];
					note.m_octaveShift.m_nStartTotalCurrentTrackNoteIndex = intBuf[i++];
					note.m_octaveShift.m_nEndTotalCurrentTrackNoteIndex = intBuf[i++];
				}
				
				note.m_nMordentDirection = intBuf[i++];
				note.m_nInvertedMordentDirection = intBuf[i++];
				note.m_nTurnDirection = intBuf[i++];
				note.m_bTrillMark = (1 == intBuf[i++]) ? true : false;
				
				int nHasWavyline = intBuf[i++];
				if (0 != nHasWavyline)
				{
					note.m_pWavyline = new Wavyline();
					note.m_pWavyline.m_nIndex = intBuf[i++];
					note.m_pWavyline.m_nStartTotalCurrentTrackNoteIndex = intBuf[i++];
					note.m_pWavyline.m_nEndTotalCurrentTrackNoteIndex = intBuf[i++];
				}
				
				note.m_bPedalStart = (1 == intBuf[i++]) ? true : false;
				note.m_bPedalStop = (1 == intBuf[i++]) ? true : false;
				note.m_nArticulationsLocation = intBuf[i++];
				note.m_nFingeringLocation = intBuf[i++];
				note.m_nPedalStartLocation = intBuf[i++];
				note.m_nPedalStopLocation = intBuf[i++];
				note.m_nAccentLocation = intBuf[i++];
				note.m_bMeasure = (1 == intBuf[i++]) ? true : false;
				note.m_nDurationTicksCount = intBuf[i++];

				// Resets the double cursor; only x and y are read for a note.
				k = 0;
				note.m_x = dbBuf[k++];
				note.m_y = dbBuf[k++];
				return note;
			}

			case 2:
			{
				// Clef, dynamics, coda, segno, metronome and pedal symbols use the int buffer
				// only, so their double fields are never read.
				ClefSymbol clef = new ClefSymbol();
				clef.m_nCurrentTrackSymbolIndex = intBuf[i++];
				clef.m_nTrackIndex = intBuf[i++];
				clef.m_nMeasureIndex = intBuf[i++];
				clef.m_nTrackPartIndex = intBuf[i++];
				clef.m_nClefType = intBuf[i++];
				clef.m_nClefLine = intBuf[i++];
				return clef;
			}

			case 3:
			{
				DynamicsSymbol dynamics = new DynamicsSymbol();
				dynamics.m_nCurrentTrackSymbolIndex = intBuf[i++];
				dynamics.m_nTrackIndex = intBuf[i++];
				dynamics.m_nMeasureIndex = intBuf[i++];
				dynamics.m_nTrackPartIndex = intBuf[i++];
				dynamics.m_nDirection = intBuf[i++];
				dynamics.m_nTypes = intBuf[i++];
				return dynamics;
			}			
			
			case 4:
			{
				WordsSymbol words = new WordsSymbol();
				words.m_nCurrentTrackSymbolIndex = intBuf[i++];
				words.m_nTrackIndex = intBuf[i++];
				words.m_nMeasureIndex = intBuf[i++];
				words.m_nTrackPartIndex = intBuf[i++];
				words.m_nDirection = intBuf[i++];
				
				words.m_nFontStyle = intBuf[i++];
				words.m_nFontWeight = intBuf[i++];
				words.m_nUnderline = intBuf[i++];
				// Strings cannot travel in the int or double buffers. They are fetched with two
				// more native calls that use the same part, measure, track and symbol indexes.
				words.m_szString = NativeGetWordsSymbolText(musicXMLKernel, szPartId, nMeasureIndex, nTrackIndex, nCurrentTrackSymbolIndex);
				words.m_szFontFamily = NativeGetWordsSymbolFontFamily(musicXMLKernel, szPartId, nMeasureIndex, nTrackIndex, nCurrentTrackSymbolIndex);
				return words;
			}

			case 5:
			{
				CodaSymbol coda = new CodaSymbol();
				coda.m_nCurrentTrackSymbolIndex = intBuf[i++];
				coda.m_nTrackIndex = intBuf[i++];
				coda.m_nMeasureIndex = intBuf[i++];
				coda.m_nTrackPartIndex = intBuf[i++];
				coda.m_nDirection = intBuf[i++];
				return coda;
			}			

			case 6:
			{
				SegnoSymbol segno = new SegnoSymbol();
				segno.m_nCurrentTrackSymbolIndex = intBuf[i++];
				segno.m_nTrackIndex = intBuf[i++];
				segno.m_nMeasureIndex = intBuf[i++];
				segno.m_nTrackPartIndex = intBuf[i++];
				segno.m_nDirection = intBuf[i++];
				return segno;
			}

			case 7:
			{
				MetronomeSymbol metronome = new MetronomeSymbol();
				metronome.m_nCurrentTrackSymbolIndex = intBuf[i++];
				metronome.m_nTrackIndex = intBuf[i++];
				metronome.m_nMeasureIndex = intBuf[i++];
				metronome.m_nTrackPartIndex = intBuf[i++];
				metronome.m_nDirection = intBuf[i++];
				// The metronome's parentheses flag comes before the beat unit and per-minute
				// values.
				metronome.m_bParentheses = (1 == intBuf[i++]) ? true : false;
				metronome.m_nBeatUnit = intBuf[i++];
				metronome.m_nPerMinute = intBuf[i++];
				return metronome;
			}

			case 8:
			{
				PedalSymbol pedal = new PedalSymbol();
				pedal.m_nCurrentTrackSymbolIndex = intBuf[i++];
				pedal.m_nTrackIndex = intBuf[i++];
				pedal.m_nMeasureIndex = intBuf[i++];
				pedal.m_nTrackPartIndex = intBuf[i++];
				pedal.m_nDirection = intBuf[i++];
				pedal.m_nType = intBuf[i++];
				return pedal;
			}

			// Unknown type codes give null, which the list version of GetSymbolInfo drops.
			default:
			{
				return null;
			}
		}
	}

	/**
	 * Collects every symbol of one track in one measure by asking for indexes 1 through
	 * GetSymbolCount. Nulls are skipped, so the list can be shorter than the count: for a count of
	 * 3 where symbol 2 fails, it returns 2 entries. A count of 0 or less gives an empty list.
	 */
	public ArrayList<Symbol> GetSymbolInfo(String szPartId, int nMeasureIndex, int nTrackIndex)
	{
		int i = 0;
		int nCount = GetSymbolCount(szPartId, nMeasureIndex, nTrackIndex);
		ArrayList<Symbol> symbolInfo = new ArrayList<Symbol>();
		if (nCount > 0)
		{
			for (i = 0; i < nCount; ++i)
			{
				// i is 0-based here, so i+1 turns it into the 1-based symbol index that the native
				// side expects.
				Symbol symbol = GetSymbolInfo(szPartId, nMeasureIndex, nTrackIndex, i+1);
				if (symbol != null)
				{
					symbolInfo.add(symbol);
				}
			}
		}
		return symbolInfo;
	}
	public int GetExpandRepeatMeasureCount(String szPartId)
	{
		return NativeGetExpandRepeatMeasureCount(musicXMLKernel, szPartId);
	}
	/**
	 * Passes the caller's array and nCount to native code unchanged and returns its int result,
	 * with no Java-side check that nCount matches the array length.
	 */
	public int GetExpandRepeatMeasureSequence(String szPartId, int nMeasureSequence[], int nCount)
	{
		return NativeGetExpandRepeatMeasureSequence(musicXMLKernel, szPartId, nMeasureSequence, nCount);
	}
}
