// The replacement server's media: a short audio file (a WAV tone, one pitch per id) for every stream URL it hands out,
// and plain cover images (one solid colour per id) for thumbnails and station logos.
package replacement;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import javax.imageio.ImageIO;

final class Media {

    private static final int RATE = 8000;
    private static final double SECONDS = 2.0;

    private final ReplacementServer server;

    Media(ReplacementServer server) {
        this.server = server;
    }

    String audioUrl(String id, String ext) {
        return server.base + "/media/" + id + "." + ext;
    }

    String coverUrl(String videoId) {
        return server.base + "/vi/" + videoId + "/hqdefault.jpg";
    }

    String logoUrl(String stationId) {
        return server.base + "/logo/" + stationId + ".png";
    }

    String streamUrl(String stationId) {
        return server.base + "/stream/" + stationId + ".wav";
    }

    ReplacementServer.Reply handle(ReplacementServer.Request r) throws IOException {
        String[] parts = r.path.split("/");
        if (parts.length < 3) return null;
        String name = parts[2];
        String id = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        switch (parts[1]) {
            case "media":
                if (!server.catalog.videos.containsKey(id) && !server.catalog.mp3Ids().contains(id)) return null;
                return new ReplacementServer.Reply(200, "audio/wav", tone(id));
            case "stream":
                return new ReplacementServer.Reply(200, "audio/wav", tone(id));
            case "vi":
                // i.ytimg.com/vi/<id>/<size>.jpg: only for the catalog's videos
                if (!server.catalog.videos.containsKey(name)) return null;
                return new ReplacementServer.Reply(200, "image/png", image(name, 480, 360));
            case "logo":
                return new ReplacementServer.Reply(200, "image/png", image(id, 300, 300));
            default:
                return null;
        }
    }

    /** A 16-bit mono WAV: a fading tone whose pitch comes from the id. */
    static byte[] tone(String id) {
        int samples = (int) (RATE * SECONDS);
        double frequency = 220 + Math.floorMod(id.hashCode(), 440);
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            double fade = 1.0 - (double) i / samples;
            b.putShort((short) (Math.sin(2 * Math.PI * frequency * i / RATE) * 8000 * fade));
        }
        return b.array();
    }

    /** A PNG of one colour, from the id. */
    static byte[] image(String id, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor(Math.floorMod(id.hashCode(), 360) / 360f, 0.5f, 0.8f);
        int rgb = color.getRGB();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
