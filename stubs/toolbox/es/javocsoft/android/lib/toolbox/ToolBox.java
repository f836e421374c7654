// Stand-in for the JavocSoft Android toolbox library (not on Maven Central): the two members CadastroClienteActivity calls, doing the real work.
package es.javocsoft.android.lib.toolbox;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.widget.Toast;

import java.io.File;

public class ToolBox {

	/** Longest side, in pixels, of the bitmaps read from files: a profile photo needs no more. */
	static final int TAMANHO_MAXIMO = 512;

	/** The image in the file, decoded at a power-of-two reduction (inSampleSize) that fits TAMANHO_MAXIMO. */
	public static Bitmap media_getBitmapFromFile(File imgFile) throws Exception {
		BitmapFactory.Options limites = new BitmapFactory.Options();
		limites.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imgFile.getAbsolutePath(), limites);
		if (limites.outWidth <= 0 || limites.outHeight <= 0)
			throw new Exception("not an image: " + imgFile);

		int escala = 1;
		while (Math.max(limites.outWidth, limites.outHeight) / escala > TAMANHO_MAXIMO)
			escala *= 2;

		BitmapFactory.Options opcoes = new BitmapFactory.Options();
		opcoes.inSampleSize = escala;
		Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), opcoes);
		if (bitmap == null)
			throw new Exception("could not decode " + imgFile);
		return bitmap;
	}

	/** A short toast, in the middle of the screen when centerOnScreen. */
	public static void dialog_showToastAlert(Context context, String message, boolean centerOnScreen) {
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		if (centerOnScreen)
			toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
