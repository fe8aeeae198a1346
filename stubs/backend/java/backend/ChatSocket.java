// Stand-in for the video SDK's live-stream chat socket (a Phoenix channels websocket, which can't be had here): a small websocket server on 127.0.0.1 that the stand-in's video/socket/websocket path redirects to.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Speaks the Phoenix channels protocol (vsn 2.0.0: [join_ref, ref, topic, event, payload] text frames): every push is
 * answered "ok" (a phx_join with the viewer's name, "guest"); a chat "message" pushed on a live_stream:ID topic is kept and sent back to the socket as the channel's
 * "message" event, as the chat server broadcasts it.
 */
final class ChatSocket {
    private final ServerSocket server;
    /** Texts of the chat messages received, in order. */
    final List<String> messages = new CopyOnWriteArrayList<>();
    /** Sockets opened and channel topics joined so far. */
    final List<String> joined = new CopyOnWriteArrayList<>();
    volatile int opened;

    ChatSocket() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::accept, "chat-socket");
        t.setDaemon(true);
        t.start();
    }

    /** "http://127.0.0.1:PORT/socket/websocket" */
    String url() {
        return "http://127.0.0.1:" + server.getLocalPort() + "/socket/websocket";
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "chat-socket-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (Socket socket = s) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            String key = null;
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                if (line.toLowerCase().startsWith("sec-websocket-key:")) { key = line.substring(18).trim(); }
            }
            byte[] sha = MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.UTF_8));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                    + Base64.getEncoder().encodeToString(sha) + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            opened++;
            while (true) {
                int b0 = in.readUnsignedByte(), b1 = in.readUnsignedByte();
                long len = b1 & 0x7F;
                if (len == 126) { len = in.readUnsignedShort(); } else if (len == 127) { len = in.readLong(); }
                byte[] mask = new byte[4];
                if ((b1 & 0x80) != 0) { in.readFully(mask); }
                byte[] data = new byte[(int) len];
                in.readFully(data);
                for (int i = 0; i < data.length; i++) { data[i] ^= mask[i % 4]; }
                int op = b0 & 0x0F;
                if (op == 8) { send(out, 0x88, new byte[0]); return; }
                if (op == 9) { send(out, 0x8A, data); }
                if (op == 1) { receive(out, new String(data, StandardCharsets.UTF_8)); }
            }
        } catch (Exception e) {
            // the client went away
        }
    }

    private void receive(OutputStream out, String text) throws IOException {
        JsonArray m = JsonParser.parseString(text).getAsJsonArray();
        String topic = m.get(2).getAsString(), event = m.get(3).getAsString();
        JsonObject payload = m.get(4).isJsonObject() ? m.get(4).getAsJsonObject() : new JsonObject();
        ShopBackend.log("chat " + topic + " " + event);
        // a join is answered with the viewer's chat name (a guest's when the join names none)
        JsonObject reply = ShopBackend.obj("status", "ok", "response", "phx_join".equals(event) ? ShopBackend.obj("username", "guest") : new JsonObject());
        send(out, frame(m.get(0), m.get(1), topic, "phx_reply", reply));
        if ("phx_join".equals(event)) { joined.add(topic); }
        if ("message".equals(event) && payload.has("text")) {
            messages.add(payload.get("text").getAsString());
            send(out, frame(JsonNull.INSTANCE, JsonNull.INSTANCE, topic, "message", ShopBackend.obj(
                    "id", payload.has("message_id") ? payload.get("message_id").getAsString() : UUID.randomUUID().toString(),
                    "elapsed_time", 0.0, "username", "guest", "user_type", "viewer", "text", payload.get("text").getAsString())));
        }
    }

    private static String frame(JsonElement joinRef, JsonElement ref, String topic, String event, JsonObject payload) {
        JsonArray a = new JsonArray();
        a.add(joinRef);
        a.add(ref);
        a.add(topic);
        a.add(event);
        a.add(payload);
        return a.toString();
    }

    private static synchronized void send(OutputStream out, String text) throws IOException {
        send(out, 0x81, text.getBytes(StandardCharsets.UTF_8));
    }

    private static synchronized void send(OutputStream out, int head, byte[] data) throws IOException {
        ByteArrayOutputStream f = new ByteArrayOutputStream();
        f.write(head);
        if (data.length < 126) {
            f.write(data.length);
        } else {
            f.write(126);
            f.write(data.length >> 8);
            f.write(data.length & 0xFF);
        }
        f.write(data);
        out.write(f.toByteArray());
        out.flush();
    }

    private static String readLine(DataInputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') { b.append((char) c); }
        }
        return b.toString();
    }
}
