/*
 * Builds solid single-colour AWT images from in-memory pixel arrays. It uses the Canvas's
 * createImage, so an instance serves as the image factory. Each method fills an int array with one
 * packed pixel value and wraps it in a MemoryImageSource.
 */
package game.model;

import java.awt.Canvas;
import java.awt.Image;
import java.awt.image.MemoryImageSource;

public class TerrainImages extends Canvas
{
	public Image water(int scale)
	{
		int [] pixels = new int [scale * scale];
		int [] bitmap = new int [scale * scale];

		for(int i=0; i<scale * scale; i++)
			bitmap[i] = 1;

		for(int i=0; i<scale * scale; i++)
			pixels[i] = 0xff00fff0;

		// Offset 0 and a scan size equal to the width make the array read row by row with no
		// padding. For example, scale 4 gives 16 pixels forming a 4-by-4 image.
		return createImage(new MemoryImageSource(scale, scale,
							 pixels, 0, scale));
	}

	public Image grass(int scale)
	{
		int [] pixels = new int [scale * scale];
		int [] bitmap = new int [scale * scale];

		for(int i=0; i<scale * scale; i++)
			bitmap[i] = 1;

		for(int i=0; i<scale * scale; i++)
			pixels[i] = 0xff00ff00;

		return createImage(new MemoryImageSource(scale, scale,
							 pixels, 0, scale));
	}

	public Image mountains()
	{
		// The size is fixed at 50 by 50, so the image is 2500 pixels whatever the caller needs.
		int scale = 50;
		int [] pixels = new int [scale * scale];
		int [] bitmap = new int [scale * scale];

		for(int i=0; i<scale * scale; i++)
			bitmap[i] = 1;

		for(int i=0; i<scale * scale; i++)
			pixels[i] = 0xccccc0cc;


		return createImage(new MemoryImageSource(scale, scale,
							 pixels, 0, scale));
	}

        public Image hills(int w, int h)
        {
		int scale = 50;
		int [] pixels = new int [scale * scale];
		int [] bitmap = new int [scale * scale];

		for(int i=0; i<scale * scale; i++)
			bitmap[i] = 1;

		for(int i=0; i<scale * scale; i++)
			pixels[i] = 0xffffffff;

		return createImage(new MemoryImageSource(scale, scale,
							 pixels, 0, scale));
	}

        public Image forest(int w, int h)
        {
		// Here the size comes from the arguments: w*h pixels with scan size w, so w rows are not
		// assumed square.
		int [] pixels = new int [w * h];
		int [] bitmap = new int [w * h];

		for(int i=0; i<w * h; i++)
			bitmap[i] = 1;

		for(int i=0; i<w * h; i++)
			pixels[i] = 0xff603814;


		return createImage(new MemoryImageSource(w, h,
							 pixels, 0, w));
        }
}
