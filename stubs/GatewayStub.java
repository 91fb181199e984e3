/*
 * GatewayStub: a plain stand-in for the smart-home gateway (a device that can't be had here).
 * It answers the app on this machine (127.0.0.1 only) and keeps areas, devices and scenes in memory.
 *
 * Run:  java stubs/GatewayStub.java <port> [KIND:TYPE:TEXT ...]
 *   each KIND:TYPE:TEXT is a device waiting to pair: KIND ZIGBEE, WIFI or ASK, TYPE a device type
 *   number, TEXT the name (ZIGBEE/WIFI) or the wireless ID (ASK).
 *
 * Wire format: TCP, UTF-8, one XML document per line, ended by '\n':
 *   <Root><Home><LABEL>FIELDS</LABEL></Home></Root>
 * Text is escaped: & -> &amp;  < -> &lt;  > -> &gt;  newline -> &#10;
 * FIELDS are <Name>value</Name>; a value is "KIND,bounds|value", e.g. S32,0,255|1  STR,6|客厅  TYP,ZIGBEE|1.
 * The value is the text after the first '|'; for TYP fields the word between "TYP," and '|' is read.
 * An empty or missing element means "not given".
 * Every reply carries the request's LABEL and Err: STR,2|00 success, STR,2|01 unknown number or refusal.
 * Reply fields: S32,0,0|n for numbers, STR,<utf8 byte length>|text for text.
 * Lists: ListN (count) plus entries nested in the LABEL element:
 *   <Area><AreaNo/><Name/><Type/><VideoCh/></Area>
 *   <Dev><DevNo/><Name/><DevType/><SubType/><AreaNo/><Status/><Actions/></Dev>  (Actions "1,0,1")
 *   <Scence><ScenceNo/><Name/><Type/><Mode/></Scence>
 * Labels (request fields -> reply):
 *   AreaList                         -> Err, ListN, every Area
 *   AddArea (Type, Name, VideoCh)    -> Err, ListN, every Area
 *   EditArea (AreaNo, Type, Name, VideoCh), DelArea (AreaNo; also drops its devices) -> Err
 *   DevList                          -> Err, ListN, every Dev
 *   AddDev (WlType, WlId, DevType, Name, AreaNo) -> Err, ListN, every Dev; new device status 1, no
 *       actions; a waiting ASK device with that WlId stops waiting; unknown AreaNo -> 01, nothing added
 *   EditDev (DevNo, Name, AreaNo), DelDev (DevNo) -> Err
 *   CtrlDev (Index, DevNo, Ctrl)     -> DevNo, Err [, CtrlEn]; Ctrl kept in lastCtrl;
 *       1/53 on: status 0, CtrlEn OPEN; 2/54 off: status 1, CtrlEn CLOSE; a type 0 device with
 *       actions sets actions[Index] instead of status; other codes only set lastCtrl
 *   DevSearch (AreaNo, WlType, Status START|STOP) -> Err; START ZIGBEE/WIFI then sends a NewDev
 *       (Err, DevType, DevNo, Name) per waiting device of that kind, adding it to the area;
 *       START ASK then sends InCode (Err, WlId, DevType) for the first waiting ASK device
 *   ScenceList                       -> Err, ListN, every Scence
 *   AddScence (Name, Type), DelScence (ScenceNo), CtrlScence (ScenceNo; runs its actions) -> Err
 *   ScenceInfo (ScenceNo)            -> Err, ScenceNo, Name, Type, Mode, Actions, Hour, Minute
 *   EditScence (ScenceNo, Name, Type, Mode, Actions, Hour, Minute) -> Err; sets given fields;
 *       Actions "devNo:ctrl;devNo:ctrl" (1 open, 2 close) replaces the actions, "" clears them
 */
package stubs;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;
import org.xml.sax.InputSource;

public class GatewayStub implements Closeable {
    public static class Area { public int no, type, videoCh; public String name; }
    public static class Dev { public int no, area, type, subType, status, lastCtrl; public String name; public int[] actions; }
    public static class Scene {
        public int no, type, mode, hour, minute; public String name;
        public final Map<Integer, Integer> actions = new LinkedHashMap<>();
    }

    public final Map<Integer, Area> areas = new LinkedHashMap<>();
    public final Map<Integer, Dev> devices = new LinkedHashMap<>();
    public final Map<Integer, Scene> scenes = new LinkedHashMap<>();
    private final List<String[]> waiting = new ArrayList<>(); // {KIND, TYPE, TEXT}
    private final ServerSocket server;
    private final Set<Socket> clients = ConcurrentHashMap.newKeySet();
    private int nextArea = 1, nextDev = 1, nextScene = 1;

    public GatewayStub(int port, String... waiting) throws IOException {
        for (String w : waiting) this.waiting.add(w.split(":", 3));
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        daemon(() -> {
            try {
                while (true) {
                    Socket s = server.accept();
                    clients.add(s);
                    daemon(() -> serve(s));
                }
            } catch (IOException closed) { }
        });
    }

    private static void daemon(Runnable r) { Thread t = new Thread(r); t.setDaemon(true); t.start(); }

    public void close() {
        try { server.close(); } catch (IOException ignored) { }
        for (Socket s : clients) try { s.close(); } catch (IOException ignored) { }
    }

    public synchronized Area addArea(String name, int type) {
        Area a = new Area(); a.no = nextArea++; a.name = name; a.type = type;
        areas.put(a.no, a);
        return a;
    }

    public synchronized Dev addDev(int area, String name, int type, int subType, int status, int... actions) {
        Dev d = new Dev(); d.no = nextDev++; d.area = area; d.name = name; d.type = type;
        d.subType = subType; d.status = status; d.actions = actions;
        devices.put(d.no, d);
        return d;
    }

    public synchronized Scene addScene(String name, int type) {
        Scene s = new Scene(); s.no = nextScene++; s.name = name; s.type = type;
        scenes.put(s.no, s);
        return s;
    }

    private void serve(Socket s) {
        try (s; BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
             Writer out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8)) {
            DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            for (String line; (line = in.readLine()) != null; ) {
                if (line.isBlank()) continue;
                Element req = child(child(db.parse(new InputSource(new StringReader(line))).getDocumentElement()));
                for (String reply : handle(req)) { out.write(reply); out.flush(); }
            }
        } catch (Exception ignored) {
        } finally { clients.remove(s); }
    }

    // ---- request fields ----
    private static Element child(Element e) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) return (Element) n;
        return null;
    }

    private static String raw(Element f, String name) {
        for (Node n = f.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && n.getNodeName().equals(name)) {
                String t = n.getTextContent();
                return t.isEmpty() ? null : t;
            }
        return null;
    }

    private static String str(Element f, String name, String def) {
        String t = raw(f, name);
        return t == null ? def : t.substring(t.indexOf('|') + 1);
    }

    private static int num(Element f, String name, int def) {
        try { return Integer.parseInt(str(f, name, "").trim()); } catch (NumberFormatException e) { return def; }
    }

    private static String typ(Element f, String name) {
        String t = raw(f, name);
        return t != null && t.startsWith("TYP,") && t.indexOf('|') > 3 ? t.substring(4, t.indexOf('|')) : "";
    }

    // ---- reply building ----
    private static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "&#10;");
    }

    private static void n(StringBuilder b, String name, int v) { b.append('<').append(name).append(">S32,0,0|").append(v).append("</").append(name).append('>'); }

    private static void s(StringBuilder b, String name, String t) {
        b.append('<').append(name).append(">STR,").append(t.getBytes(StandardCharsets.UTF_8).length).append('|')
         .append(esc(t)).append("</").append(name).append('>');
    }

    private static StringBuilder err(boolean ok) { StringBuilder b = new StringBuilder(); s(b, "Err", ok ? "00" : "01"); return b; }

    private static String msg(String label, StringBuilder body) {
        return "<Root><Home><" + label + ">" + body + "</" + label + "></Home></Root>\n";
    }

    private StringBuilder areaList(StringBuilder b) {
        n(b, "ListN", areas.size());
        for (Area a : areas.values()) {
            b.append("<Area>"); n(b, "AreaNo", a.no); s(b, "Name", a.name); n(b, "Type", a.type); n(b, "VideoCh", a.videoCh); b.append("</Area>");
        }
        return b;
    }

    private StringBuilder devList(StringBuilder b) {
        n(b, "ListN", devices.size());
        for (Dev d : devices.values()) {
            StringJoiner acts = new StringJoiner(",");
            for (int a : d.actions) acts.add(String.valueOf(a));
            b.append("<Dev>"); n(b, "DevNo", d.no); s(b, "Name", d.name); n(b, "DevType", d.type); n(b, "SubType", d.subType);
            n(b, "AreaNo", d.area); n(b, "Status", d.status); s(b, "Actions", acts.toString()); b.append("</Dev>");
        }
        return b;
    }

    /** Applies a control code to a device; returns the CtrlEn text, or null when it is not on/off. */
    private static String apply(Dev d, int ctrl, int index) {
        d.lastCtrl = ctrl;
        int st = ctrl == 1 || ctrl == 53 ? 0 : ctrl == 2 || ctrl == 54 ? 1 : -1;
        if (st < 0) return null;
        if (d.type == 0 && d.actions.length > 0) {
            if (index >= 0 && index < d.actions.length) d.actions[index] = st;
        } else d.status = st;
        return st == 0 ? "OPEN" : "CLOSE";
    }

    // ---- requests ----
    private synchronized List<String> handle(Element f) {
        String label = f.getTagName();
        List<String> out = new ArrayList<>();
        StringBuilder b;
        switch (label) {
            case "AreaList" -> b = areaList(err(true));
            case "AddArea" -> {
                addArea(str(f, "Name", ""), num(f, "Type", 0)).videoCh = num(f, "VideoCh", 0);
                b = areaList(err(true));
            }
            case "EditArea" -> {
                Area a = areas.get(num(f, "AreaNo", 0));
                if (a != null) { a.name = str(f, "Name", a.name); a.type = num(f, "Type", a.type); a.videoCh = num(f, "VideoCh", a.videoCh); }
                b = err(a != null);
            }
            case "DelArea" -> {
                int no = num(f, "AreaNo", 0);
                boolean ok = areas.remove(no) != null;
                if (ok) devices.values().removeIf(d -> d.area == no);
                b = err(ok);
            }
            case "DevList" -> b = devList(err(true));
            case "AddDev" -> {
                int area = num(f, "AreaNo", 0);
                boolean ok = areas.containsKey(area);
                if (ok) {
                    addDev(area, str(f, "Name", ""), num(f, "DevType", 0), 0, 1);
                    String id = str(f, "WlId", "");
                    waiting.removeIf(w -> w[0].equals("ASK") && w[2].equals(id));
                }
                b = devList(err(ok));
            }
            case "EditDev" -> {
                Dev d = devices.get(num(f, "DevNo", 0));
                if (d != null) {
                    d.name = str(f, "Name", d.name);
                    int area = num(f, "AreaNo", 0);
                    if (areas.containsKey(area)) d.area = area;
                }
                b = err(d != null);
            }
            case "DelDev" -> b = err(devices.remove(num(f, "DevNo", 0)) != null);
            case "CtrlDev" -> {
                int no = num(f, "DevNo", 0);
                Dev d = devices.get(no);
                b = new StringBuilder();
                n(b, "DevNo", no);
                s(b, "Err", d != null ? "00" : "01");
                String en = d == null ? null : apply(d, num(f, "Ctrl", 0), num(f, "Index", 0));
                if (en != null) s(b, "CtrlEn", en);
            }
            case "DevSearch" -> {
                int area = num(f, "AreaNo", 0);
                String kind = typ(f, "WlType");
                boolean start = typ(f, "Status").equals("START");
                b = err(!start || areas.containsKey(area));
                if (start && areas.containsKey(area)) {
                    for (Iterator<String[]> it = waiting.iterator(); it.hasNext(); ) {
                        String[] w = it.next();
                        if (!w[0].equals(kind)) continue;
                        StringBuilder nb = err(true);
                        if (kind.equals("ASK")) {
                            s(nb, "WlId", w[2]); n(nb, "DevType", Integer.parseInt(w[1]));
                            out.add(msg("InCode", nb));
                            break;
                        }
                        if (!kind.equals("ZIGBEE") && !kind.equals("WIFI")) break;
                        Dev d = addDev(area, w[2], Integer.parseInt(w[1]), 0, 1);
                        it.remove();
                        n(nb, "DevType", d.type); n(nb, "DevNo", d.no); s(nb, "Name", d.name);
                        out.add(msg("NewDev", nb));
                    }
                }
            }
            case "ScenceList" -> {
                b = err(true);
                n(b, "ListN", scenes.size());
                for (Scene sc : scenes.values()) {
                    b.append("<Scence>"); n(b, "ScenceNo", sc.no); s(b, "Name", sc.name); n(b, "Type", sc.type); n(b, "Mode", sc.mode); b.append("</Scence>");
                }
            }
            case "AddScence" -> { addScene(str(f, "Name", ""), num(f, "Type", 0)); b = err(true); }
            case "DelScence" -> b = err(scenes.remove(num(f, "ScenceNo", 0)) != null);
            case "CtrlScence" -> {
                Scene sc = scenes.get(num(f, "ScenceNo", 0));
                if (sc != null) sc.actions.forEach((dev, ctrl) -> { Dev d = devices.get(dev); if (d != null) apply(d, ctrl, 0); });
                b = err(sc != null);
            }
            case "ScenceInfo" -> {
                Scene sc = scenes.get(num(f, "ScenceNo", 0));
                b = err(sc != null);
                if (sc != null) {
                    StringJoiner acts = new StringJoiner(";");
                    sc.actions.forEach((dev, ctrl) -> acts.add(dev + ":" + ctrl));
                    n(b, "ScenceNo", sc.no); s(b, "Name", sc.name); n(b, "Type", sc.type); n(b, "Mode", sc.mode);
                    s(b, "Actions", acts.toString()); n(b, "Hour", sc.hour); n(b, "Minute", sc.minute);
                }
            }
            case "EditScence" -> {
                Scene sc = scenes.get(num(f, "ScenceNo", 0));
                if (sc != null) {
                    sc.name = str(f, "Name", sc.name); sc.type = num(f, "Type", sc.type); sc.mode = num(f, "Mode", sc.mode);
                    sc.hour = num(f, "Hour", sc.hour); sc.minute = num(f, "Minute", sc.minute);
                    String acts = str(f, "Actions", null);
                    if (acts != null) {
                        sc.actions.clear();
                        for (String a : acts.split(";")) {
                            String[] p = a.trim().split(":");
                            if (p.length == 2) sc.actions.put(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()));
                        }
                    }
                }
                b = err(sc != null);
            }
            default -> b = err(false);
        }
        out.add(0, msg(label, b));
        return out;
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(args[0]);
        try {
            new GatewayStub(port, Arrays.copyOfRange(args, 1, args.length));
            System.out.println("gateway stand-in on 127.0.0.1:" + port);
            Thread.currentThread().join();
        } catch (IOException | InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
