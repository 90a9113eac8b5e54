import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Label code arrays: 0 is a 3-pixel space, 1..98 pick glyphs, 99 takes no width, 100+ picks digit
 * glyph (code - 100).
 */
final class TextScreen extends BaseScreen {
	
	/**
	 * These arrays are copied into the label fields in the constructor, so edits here only take
	 * effect at construction.
	 */
	int[] labelCodes1 =
	{2,9,13,13,5,18,19,20,18,5,5,20,18,1,3,9,14,7,0,103,4};
	
	int[] labelCodes2 =
	{102,100,100,106,0,6,1,12,3,15,14,0,13,15,2,9,12,5,0,9,14,3,112};	
	
	int[] labelCodes3 =
	{1,12,12,0,18,9,7,8,20,19,0,18,5,19,5,18,22,5,4};	
	
	int[] labelCodes4 =
	{23,23,23,112,6,1,12,3,15,14,13,15,2,9,12,5,112,3,15,13};	
	
	int[] labelCodes5 =
	{20,8,9,19,0,19,15,6,20,23,1,18,5,0,9,19};	
	
	int[] labelCodes6 =
	{16,18,15,22,9,4,5,4,0,23,9,20,8,15,21,20};	
	
	int[] labelCodes7 =
	{23,1,18,18,1,14,20,25,0,15,6,0,1,14,25,0,11,9,14,4};	
	
	int[] labelCodes8 =
	{1,12,12,0,3,1,18,19,0,1,14,4,0,14,1,13,5,19};	
	
	int[] labelCodes9 =
	{19,8,15,23,14,0,9,14,0,20,8,9,19,0,7,1,13,5,0,1,18,5};		
	
	int[] labelCodes10 =
	{9,14,22,5,14,20,5,4,0,1,14,25};		
	
	
	int[] labelCodes11 = {3, 15, 14, 3, 21, 18, 18, 5, 14, 3, 5, 0, 9, 19, 0, 3, 1, 19, 21, 1, 12}; 
	int[] labelCodes12 = {3, 15, 21, 18, 19, 5};
	int[] labelCodes13 = {10, 15, 21, 5, 21, 18};
	int[] labelCodes14 = {18, 5, 20, 15, 21, 18};
	/**
	 * The leading zeros are 3-pixel gaps that indent the visible text.
	 */
	int[] labelCodes15 = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 19, 5, 12, 5, 3, 20};
	int[] labelCodes16 = {7, 1, 18, 1, 7, 5};
	int[] labelCodes17 = {13, 5, 14, 21, 0, 16, 18, 9, 14, 3, 9, 16, 1, 12};
	int[] labelCodes18 = {18, 1, 16, 9, 4, 5, 0, 3, 15, 21, 18, 19, 5};
	int[] labelCodes19 = {6, 15, 14, 3, 5};
	int[] labelCodes20 = {15, 16, 20, 9, 15, 14, 19};
	int[] labelCodes21 = {17, 21, 9, 20, 20, 5, 18};
	int[] labelCodes22 = {14, 15, 13};
	int[] labelCodes23 = {5, 14, 20, 5, 18, 0, 14, 15, 13};
	/**
	 * Ten digit slots, copied into digits and starting at zero.
	 */
	int[] digitBuffer = new int[10];
	int[] labelCodes24 = {6, 16, 19, 113, 15, 6, 6};
	
	int[] labelCodes25 = {7, 5, 18, 13, 1, 14};
	
	int[] labelCodes26 = {1, 3, 8, 5, 20, 5, 18};
	int[] labelCodes27 = {3, 1, 19, 8, 113, 0, 0, 0, 0, 0, 0, 120};
	int[] labelCodes28 = {3, 8, 15, 9, 24, 0, 22, 15, 9, 20, 21, 18, 5};
	int[] labelCodes29 = {22, 15, 9, 20, 21, 18, 5, 0, 22, 5, 18, 18, 15, 21, 9, 12, 12, 5, 5};
	int[] labelCodes30 = {16, 15, 19, 9, 20, 9, 15, 14, 113, 0};
	int[] labelCodes31 = {16, 18, 9, 24, 0, 0, 0, 100, 100, 100, 121};
	int[] labelCodes32 = {12, 1, 14, 7, 21, 5, 113, 6, 18, 1, 14, 3, 1, 9, 19};
	int[] labelCodes33 = {19, 15, 14, 113};
	int[] labelCodes34 = {19, 15, 14, 113, 0, 0, 15, 14, 0};
	int[] labelCodes35 = {22, 5, 18, 18, 15, 21, 9, 12, 12, 5};
	int[] labelCodes36 = {3, 15, 14, 20, 9, 14, 21, 5, 18};
	int[] labelCodes37 = {14, 15, 21, 22, 5, 1, 21};
	int[] labelCodes38 = {3, 15, 21, 18, 19, 5};
	int[] labelCodes39 = {20, 18, 1, 19, 1, 101};
	int[] labelCodes40 = {20, 18, 1, 19, 1, 102};
	int[] labelCodes41 = {20, 18, 1, 19, 1, 103};	
	int[] labelCodes42 = {20, 18, 1, 19, 1, 104};		
	int[] labelCodes43 = {20, 18, 1, 19, 1, 105};	
	int[] labelCodes44 = {20, 18, 1, 19, 1, 106};
	int[] labelCodes45 = {15, 21, 9};
	int[] labelCodes46 = {14, 15, 14};
	int[] labelCodes47 = {14, 15, 21, 22, 5, 1, 21};
	int[] labelCodes48 = {14, 5, 21, 22, 5, 1, 21};
	int[] labelCodes49 = {16, 1, 21, 19, 5};
	int[] labelCodes50 = {18, 5, 14, 14, 15, 21, 22, 5, 12, 5, 18};
	int[] labelCodes51 = {17, 21, 9, 20, 20, 5, 18};
	int[] labelCodes52 = {3, 15, 13, 13, 1, 14, 4, 5, 19};
	int[] labelCodes53 = {1, 0, 16, 18, 15, 16, 15, 19};
	int[] labelCodes54 = {1, 0, 16, 18, 15, 16, 15, 19, 113};
	int[] labelCodes55 = {12, 1, 14, 7, 21, 1, 7, 5};
	int [] labelCodes56 = {6, 18, 5, 14, 3, 8};
	int[] labelCodes57 = {18, 21, 19, 19, 9, 1, 14};
	int[] labelCodes58 = {0, 5, 14, 7, 12, 9, 19, 8};
	int [] labelCodes59 = {6, 9, 14, 1, 12, 5};
	

	// x offsets of each glyph inside the font sheet
	int[] glyphOffsetsA =
	{0,11,21,31,41,50,59,70,81,86,96,108,117,129,140,151,160,171,182,191,202,213,224,239,250,263,272};
	
	/**
	 * Each table holds glyph boundaries, so glyph k spans from offset[k-1] to offset[k]; a glyph's
	 * width is the difference of neighbours, e.g. 502-493 = 9 px.
	 */
	int[] glyphOffsetsB =
	{493,502,509,516,523,530,536,544,551,554,560,568,575,584,591,599,606,614,621,628,635,642,651,662,671,680,688};
	
	/**
	 * Digit table: slot i (1..9) is the span between entries i-1 and i, and digit 0 reuses the
	 * span between entries 9 and 10.
	 */
	int[] glyphOffsetsC =
	{272,280,289,299,309,318,327,336,345,354,363,368,373,378,383,392,401,410,415,427,437,446,458};
	
	int[] glyphOffsetsD =
	{688,693,700,707,715,722,729,736,743,750,757,760,763,766,769,774,782,785,796,803,810,819};

	int[] glyphOffsetsE =
	{851,858,865,872,879,885,891,898,904,907,912,918,923,932,939,946,952,959,966,972,979,986,993,1002,1009,1016,1022};	

	int[] glyphOffsetsF =
	{1022,1026,1032,1038,1044,1049,1055,1060,1066,1072,1078,1081,1084,1087,1090,1095,1101,1107,1111,1114,1123,1130,1135};
	
	boolean ready;

	Image []digitImagesA, smallGlyphsA = new Image[27]; 
	Image []digitImagesB, smallGlyphsB = new Image[27];
	Image []digitImagesC, smallGlyphsC = new Image[27];
	Image fontSheet;
	InputStream fontStream;
	byte[] fontBytes;

	/**
	 * Font loading failures are only printed; the glyph arrays can then hold nulls, and the
	 * drawing methods would hit them.
	 */
	public TextScreen()
	{	

		try {
		loadFontImages();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Each target array must be at least as long as its source, or the copy throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < labelCodes11.length; i++) {
			label11[i] = labelCodes11[i];
		}
		
		for (int i = 0; i < labelCodes12.length; i++) {
			label12[i] = labelCodes12[i];
		}
		
		for (int i = 0; i < labelCodes54.length; i++) {
			label54[i] = labelCodes54[i];
		}

		for (int i = 0; i < labelCodes1.length; i++) {
			label1[i] = labelCodes1[i];
		}

		for (int i = 0; i < labelCodes2.length; i++) {
			label2[i] = labelCodes2[i];
		}		
		
		for (int i = 0; i < labelCodes3.length; i++) {
			label3[i] = labelCodes3[i];
		}			
		
		for (int i = 0; i < labelCodes4.length; i++) {
			label4[i] = labelCodes4[i];
		}			
		
		for (int i = 0; i < labelCodes5.length; i++) {
			label5[i] = labelCodes5[i];
		}		
		
		for (int i = 0; i < labelCodes6.length; i++) {
			label6[i] = labelCodes6[i];
		}		
		
		for (int i = 0; i < labelCodes7.length; i++) {
			label7[i] = labelCodes7[i];
		}		
		
		for (int i = 0; i < labelCodes8.length; i++) {
			label8[i] = labelCodes8[i];
		}		
		
		for (int i = 0; i < labelCodes9.length; i++) {
			label9[i] = labelCodes9[i];
		}		
		
		for (int i = 0; i < labelCodes10.length; i++) {
			label10[i] = labelCodes10[i];
		}			
		
		for (int i = 0; i < labelCodes38.length; i++) {
			label38[i] = labelCodes38[i];
		}		
		
		for (int i = 0; i < labelCodes39.length; i++) {
			label39[i] = labelCodes39[i];
		}		
		
		for (int i = 0; i < labelCodes40.length; i++) {
			label40[i] = labelCodes40[i];
		}		
		
		for (int i = 0; i < labelCodes14.length; i++) {
			label14[i] = labelCodes14[i];
		}			
		
		for (int i = 0; i < labelCodes15.length; i++) {
			label15[i] = labelCodes15[i];
		}		
		
		for (int i = 0; i < labelCodes13.length; i++) {
			label13[i] = labelCodes13[i];
		}
		
		for (int i = 0; i < labelCodes16.length; i++) {
			label16[i] = labelCodes16[i];
		}		
		
		for (int i = 0; i < labelCodes17.length; i++) {
			label17[i] = labelCodes17[i];
		}		
		
		for (int i = 0; i < labelCodes18.length; i++) {
			label18[i] = labelCodes18[i];
		}		
		
		for (int i = 0; i < labelCodes19.length; i++) {
			label19[i] = labelCodes19[i];
		}		
		
		for (int i = 0; i < labelCodes20.length; i++) {
			label20[i] = labelCodes20[i];
		}		
		
		for (int i = 0; i < labelCodes21.length; i++) {
			label21[i] = labelCodes21[i];
		}			
		
		for (int i = 0; i < labelCodes22.length; i++) {
			label22[i] = labelCodes22[i];
		}		
		
		for (int i = 0; i < labelCodes23.length; i++) {
			label23[i] = labelCodes23[i];
		}			
		for (int i = 0; i < digitBuffer.length; i++) {
			digits[i] = digitBuffer[i];
		}
	
		for (int i = 0; i < labelCodes24.length; i++) {
			label24[i] = labelCodes24[i];
		}			
		
		for (int i = 0; i < labelCodes26.length; i++) {
			label26[i] = labelCodes26[i];
		}		
		for (int i = 0; i < labelCodes27.length; i++) {
			label27[i] = labelCodes27[i];
		}		
		for (int i = 0; i < labelCodes28.length; i++) {
			label28[i] = labelCodes28[i];
		}					
		for (int i = 0; i < labelCodes49.length; i++) {
			label49[i] = labelCodes49[i];
		}		
		for (int i = 0; i < labelCodes32.length; i++) {
			label32[i] = labelCodes32[i];
		}		
		for (int i = 0; i < labelCodes33.length; i++) {
			label33[i] = labelCodes33[i];
		}		
		for (int i = 0; i < labelCodes45.length; i++) {
			label45[i] = labelCodes45[i];
		}		
		for (int i = 0; i < labelCodes46.length; i++) {
			label46[i] = labelCodes46[i];
		}		
		for (int i = 0; i < labelCodes50.length; i++) {
			label50[i] = labelCodes50[i];
		}		
		for (int i = 0; i < labelCodes51.length; i++) {
			label51[i] = labelCodes51[i];
		}		
		for (int i = 0; i < labelCodes52.length; i++) {
			label52[i] = labelCodes52[i];
		}		
		for (int i = 0; i < labelCodes53.length; i++) {
			label53[i] = labelCodes53[i];
		}					
		for (int i = 0; i < labelCodes34.length; i++) {
			label34[i] = labelCodes34[i];
		}					
		for (int i = 0; i < labelCodes41.length; i++) {
			label41[i] = labelCodes41[i];
		}					
		for (int i = 0; i < labelCodes42.length; i++) {
			label42[i] = labelCodes42[i];
		}					
		for (int i = 0; i < labelCodes43.length; i++) {
			label43[i] = labelCodes43[i];
		}					
		for (int i = 0; i < labelCodes44.length; i++) {
			label44[i] = labelCodes44[i];
		}					
		for (int i = 0; i < labelCodes31.length; i++) {
			label31[i] = labelCodes31[i];
		}					
		for (int i = 0; i < labelCodes30.length; i++) {
			label30[i] = labelCodes30[i];
		}					
		for (int i = 0; i < labelCodes59.length; i++) {
			label59[i] = labelCodes59[i];
		}					
		for (int i = 0; i < labelCodes48.length; i++) {
			label48[i] = labelCodes48[i];
		}
		
		for (int i = 0; i < labelCodes29.length; i++) {
			label29[i] = labelCodes29[i];
		}			
		for (int i = 0; i < labelCodes35.length; i++) {
			label35[i] = labelCodes35[i];
		}			
		for (int i = 0; i < labelCodes37.length; i++) {
			label37[i] = labelCodes37[i];
		}
		
		for (int i = 0; i < labelCodes36.length; i++) {
			label36[i] = labelCodes36[i];
		}			
		for (int i = 0; i < labelCodes47.length; i++) {
			label47[i] = labelCodes47[i];
		}		
		for (int i = 0; i < labelCodes25.length; i++) {
			label25[i] = labelCodes25[i];
		}		
		for (int i = 0; i < labelCodes56.length; i++) {
			label56[i] = labelCodes56[i];
		}		
		for (int i = 0; i < labelCodes57.length; i++) {
			label57[i] = labelCodes57[i];
		}		
		for (int i = 0; i < labelCodes58.length; i++) {
			label58[i] = labelCodes58[i];
		}		
		for (int i = 0; i < labelCodes55.length; i++) {
			label55[i] = labelCodes55[i];
		}		
		// ready is never assigned in this class, so it stays false, and width measuring does not
		// update the menu cursor unless trackDigitOffset is set later.
		trackDigitOffset = ready;
	}

	private void loadFontImages() throws Exception
	{
		try
		{
			fontStream = getClass().getResourceAsStream("/res/fonts.png");
			// The whole resource is read, to its end, and the stream closed.
			fontBytes = readResource(fontStream);
			// the first 100 bytes of the resource are skipped
			fontSheet = Image.createImage(fontBytes, 100,
					fontBytes.length - 1 - 99);			
			// Sized one past the table, but only slots 0..length-1 are filled.
			digitImagesA = new Image[glyphOffsetsC.length + 1];
			for(int i = 1; i <= glyphOffsetsC.length - 1; i++)
				digitImagesA[i] = 	Image.createImage(fontSheet, glyphOffsetsC[i - 1], 0, glyphOffsetsC[i] - glyphOffsetsC[i - 1], 16, 0);
			// Digit 0 is cut from the same span as digit 9, between entries 9 and 10, e.g. 354-345
			// = 9 px wide for the C table.
			digitImagesA[0] = Image.createImage(fontSheet, glyphOffsetsC[9], 0, glyphOffsetsC[10] - glyphOffsetsC[9], 16, 0);
			for(int i = 0; i < glyphOffsetsA.length - 1; i++)
				smallGlyphsA[i] = Image.createImage(fontSheet, glyphOffsetsA[i], 0, glyphOffsetsA[i + 1] - glyphOffsetsA[i], 16, 0);
			for(int i = 0; i < glyphOffsetsB.length - 1; i++)
				smallGlyphsB[i] = Image.createImage(fontSheet, glyphOffsetsB[i], 0, glyphOffsetsB[i + 1] - glyphOffsetsB[i], 16, 0);
			digitImagesB = new Image[glyphOffsetsD.length + 1];
			for(int i = 1; i <= glyphOffsetsD.length - 1; i++)
				digitImagesB[i] = 	Image.createImage(fontSheet, glyphOffsetsD[i - 1], 0, glyphOffsetsD[i] - glyphOffsetsD[i - 1], 16, 0);
			digitImagesB[0] = Image.createImage(fontSheet, glyphOffsetsD[9], 0, glyphOffsetsD[10] - glyphOffsetsD[9], 16, 0);
			for(int i = 0; i < glyphOffsetsE.length - 1; i++)
				smallGlyphsC[i] = Image.createImage(fontSheet, glyphOffsetsE[i], 0, glyphOffsetsE[i + 1] - glyphOffsetsE[i], 16, 0);
			digitImagesC = new Image[glyphOffsetsF.length + 1];
			for(int i = 1; i <= glyphOffsetsF.length - 1; i++)
				digitImagesC[i] = 	Image.createImage(fontSheet, glyphOffsetsF[i - 1], 0, glyphOffsetsF[i] - glyphOffsetsF[i - 1], 16, 0);
			digitImagesC[0] = Image.createImage(fontSheet, glyphOffsetsF[9], 0, glyphOffsetsF[10] - glyphOffsetsF[9], 16, 0);
			 
		
	}
	catch (Exception ex)
	{
		ex.printStackTrace();
	}
	}	
	
	/**
	 * Draws with anchor 20, which is TOP|LEFT; the x argument moves forward by each glyph's width.
	 */
	final void drawTextSmall(Graphics g, int label[], int y, int x)
	{
		for(int i = 0; i < label.length; i++)
		{
			// Codes 1..98 index glyph code-1, whose width comes from the same table; a code of 27
			// or above overruns the 27-entry array.
			if(label[i] != 0 && label[i] < 99)
			{
				g.drawImage(smallGlyphsC[label[i] - 1], x, y, 20);
				x += glyphOffsetsE[label[i]] - glyphOffsetsE[label[i] - 1];
			}
			else if(label[i] >= 100)
			{
				if(label[i] == 100)
				{
					// Code 100 takes digit slot 0, whose width must match the entry 9 to entry 10
					// span used when it was sliced.
					g.drawImage(digitImagesC[label[i] - 100], x, y, 20);
					x += glyphOffsetsF[10] - glyphOffsetsF[9];
				}
				else
				{
					g.drawImage(digitImagesC[label[i] - 100], x, y, 20);
					x += glyphOffsetsF[label[i] - 100] - glyphOffsetsF[label[i] - 100 - 1];
				}
			}
			else if(label[i] != 99)
				x += 3;
		}
	}

	/**
	 * Measures with the B tables, so the result matches drawSmallText() and not drawTextSmall().
	 */
	final int measureSmallText(int label[])
	{
		int x = 0;
		for(int i = 0; i < label.length; i++)
		{
			if(label[i] != 0 && label[i] < 99)
			{
				x += glyphOffsetsB[label[i]] - glyphOffsetsB[label[i] - 1];
			}
			else if(label[i] >= 100)
			{
				if(label[i] == 100)
				{
					x += glyphOffsetsD[10] - glyphOffsetsD[9];
				}
				else
				{
					x += glyphOffsetsD[label[i] - 100] - glyphOffsetsD[label[i] - 100 - 1];
				}
			}
			else if(label[i] != 99)
				x += 3;
		}
		return x;
	}

	/**
	 * Uses the A and C tables that drawText() uses; it also reads Bimmer.menuScreen, which
	 * must be non-null while trackDigitOffset is true.
	 */
	final int measureText(int label[])
	{
		int x = 0;
		for(int i = 0; i < label.length; i++)
		{
			if(label[i] != 0 && label[i] < 99)
			{
				x += glyphOffsetsA[label[i]] - glyphOffsetsA[label[i] - 1];
			}
			else if(label[i] >= 100)
			{
				if(label[i] == 100)
				{
					x += glyphOffsetsC[10] - glyphOffsetsC[9];
				}
				else
				{
					x += glyphOffsetsC[label[i] - 100] - glyphOffsetsC[label[i] - 100 - 1];
				}
			}
			else if(label[i] != 99)
				x += 3;
			// records the width up to the menu's current digit position
			if(trackDigitOffset)
			{
			if(Bimmer.menuScreen.digitIndex != 0) 
			{
			// digitOffset becomes the width through character digitIndex-1 inclusive.
			if(i == Bimmer.menuScreen.digitIndex - 1)
			{
			Bimmer.menuScreen.digitOffset = x;	
			}
			}
			else
				Bimmer.menuScreen.digitOffset = 0;
			}
		}
		return x;
	}

	final void drawText(Graphics g, int label[], int y, int x)
	{
		for(int i = 0; i < label.length; i++)
		{
			if(label[i] != 0 && label[i] < 99)
			{
				g.drawImage(smallGlyphsA[label[i] - 1], x, y, 20);
				x += glyphOffsetsA[label[i]] - glyphOffsetsA[label[i] - 1];
			}
			else if(label[i] >= 100)
			{
				if(label[i] == 100)
				{
					g.drawImage(digitImagesA[label[i] - 100], x, y, 20);
					x += glyphOffsetsC[10] - glyphOffsetsC[9];
				}
				else
				{
					g.drawImage(digitImagesA[label[i] - 100], x, y, 20);
					x += glyphOffsetsC[label[i] - 100] - glyphOffsetsC[label[i] - 100 - 1];
				}
			}
			else if(label[i] != 99)
				x += 3;
		}
	}

	final void drawSmallText(Graphics g, int label[], int y, int x)
	{
		for(int i = 0; i < label.length; i++)
		{
			if(label[i] != 0 && label[i] < 99)
			{
				g.drawImage(smallGlyphsB[label[i] - 1], x, y, 20);
				x += glyphOffsetsB[label[i]] - glyphOffsetsB[label[i] - 1];
			}
			else if(label[i] >= 100)
			{
				if(label[i] == 100)
				{
					g.drawImage(digitImagesB[label[i] - 100], x, y, 20);
					x += glyphOffsetsD[10] - glyphOffsetsD[9];
				}
				else
				{
					g.drawImage(digitImagesB[label[i] - 100], x, y, 20);
					x += glyphOffsetsD[label[i] - 100] - glyphOffsetsD[label[i] - 100 - 1];
				}
			}
			else if(label[i] != 99)
				x += 3;
		}
	}
	
	/**
	 * Writes two digit cells into label31; t is expected in 0..99, since larger values give digit
	 * codes above 109.
	 */
	final void setNumberDigits(int t)
	{
		if(t < 10)
		{
			// A single-digit value blanks the tens cell with a 3-pixel space, not a leading zero.
			label31[5] = 0;
			label31[6] = 100 + t;
		}
		if(t >= 10)
		{
			label31[5] = 100 + t/10;
			label31[6] = 100 + t%10;
		}
	}

	/**
	 * score must be 0..9; other values give codes outside the digit range.
	 */
	final void setDigit(int score)
	{
		label30[9] = 100 + score;
	}

	/**
	 * Rewrites the last three cells of label24 in place, swapping between two fixed code triples;
	 * label34 uses the same pair of triples.
	 */
	final void setSoundOn(boolean outlined)
	{
		if(!outlined)
		{
			label24[4] = 14;
			label24[5] = 15;
			label24[6] = 14;
		}
		else
		{
			label24[4] = 15;
			label24[5] = 21;
			label24[6] = 9;
		}
	}

	final void setOptionOn(boolean outlined)
	{
		if(!outlined)
		{
			label34[6] = 14;
			label34[7] = 15;
			label34[8] = 14;
		}
		else
		{
			label34[6] = 15;
			label34[7] = 21;
			label34[8] = 9;
		}
	}	
}
