// Stands in for the app backend's media: makes the small files the backend replacement serves
// (an AMR voice clip, a plain JPEG picture, the update package).
package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

class Media {

	/** AMR-NB file: the "#!AMR\n" header and 50 zero-filled 12.2 kbit/s frames (32 bytes each) a second. */
	static byte[] amr(int seconds) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { '#', '!', 'A', 'M', 'R', '\n' }, 0, 6);
		for (int i = 0; i < seconds * 50; i++) {
			out.write(0x3C);
			out.write(new byte[31], 0, 31);
		}
		return out.toByteArray();
	}

	/** A 64x64 JPEG: a square of the colour on a light background. */
	static byte[] jpeg(int rgb) {
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 64; y++) {
			for (int x = 0; x < 64; x++) {
				img.setRGB(x, y, x > 12 && x < 52 && y > 12 && y < 52 ? rgb : 0xF0F0F0);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "jpg", out);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return out.toByteArray();
	}

	/** The published update: a zip holding only its version. */
	static byte[] apk(String version) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ZipOutputStream zip = new ZipOutputStream(out);
			zip.putNextEntry(new ZipEntry("version.txt"));
			zip.write(version.getBytes("UTF-8"));
			zip.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return out.toByteArray();
	}
}
