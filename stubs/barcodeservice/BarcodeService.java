// Stand-in for the barcode web service: a JPEG drawn with ZXing, or HTTP 400.
package barcodeservice;

import com.google.zxing.*;
import com.google.zxing.client.j2se.*;
import com.google.zxing.common.BitMatrix;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.util.*;

public class BarcodeService {
	public static void main(String[] args) throws IOException { start(Integer.parseInt(args[0])); }

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			int status = 200;
			try {
				Map<String, String> query = new HashMap<>();
				String[] parts = exchange.getRequestURI().getRawQuery().split("[&=]", -1);
				for (int i = 0; i < parts.length; i += 2)
					query.put(parts[i].matches("bdata.*|qr_btext_text") ? "data" : parts[i], URLDecoder.decode(parts[i + 1], "UTF-8"));
				MatrixToImageWriter.writeToStream(draw(query), "jpg", body,
						new MatrixToImageConfig(colour(query.get("color"), "#000000"), colour(query.get("bgcolor"), "#FFFFFF")));
			} catch (Exception e) {
				status = 400;
			}
			exchange.sendResponseHeaders(status, body.size());
			body.writeTo(exchange.getResponseBody());
			exchange.close();
		});
		server.start();
		return server;
	}

	static int colour(String text, String otherwise) { return 0xFF000000 | Integer.decode(text.isEmpty() ? otherwise : text); }

	static BitMatrix draw(Map<String, String> query) throws WriterException {
		String type = query.get("encode"), data = query.get("data");
		int height = Integer.parseInt(query.get("height")), scale = Integer.parseInt(query.get("scale"));
		// A type without dashes names a ZXing format without underscores. ZXing has no POSTNET.
		BarcodeFormat format = Arrays.stream(BarcodeFormat.values())
				.filter(f -> f.name().replace("_", "").equals(type.replace("-", "").replace("ISBN", "EAN13"))).findFirst().get();
		// A margin of 14 lets UPC-E decode; QR modules are scale pixels wide.
		Map<EncodeHintType, ?> margin = Map.of(EncodeHintType.MARGIN, 14);
		BitMatrix matrix = new MultiFormatWriter().encode(data, format, scale, height, margin);
		int size = matrix.getWidth() * scale;
		return format == BarcodeFormat.QR_CODE ? new MultiFormatWriter().encode(data, format, size, size, margin) : matrix;
	}
}
