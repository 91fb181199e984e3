/*
 * Keeps one socket to the gateway. All connecting, writing and closing run as tasks on a
 * single-thread executor, so mSocket and mWriter are only touched from that thread. connect must
 * run first because it sets the host; after that, send opens a connection whenever none exists.
 * Each successful open starts a daemon reader thread. That thread parses each incoming line,
 * stores area and device lists in SmartDeviceManage and posts the document to the most recent
 * request's handler. The CmsDevOnlineInfo flag follows the connection: 1 after a successful open,
 * 0 after every close.
 */
package com.ndk.manage;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.network.MaSingleton;
import com.tech.struct.StructDocument;
import com.tech.xml.XmlDevice;
import com.zhcabnet.R;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The connection to the smart-home gateway, at the host and port of the gateway_host and
 * gateway_port settings. Each request goes out as one XML document on one line,
 * Root/Home/label with one element per field; every document that comes back, replies and
 * unasked notices alike, goes to the handler of the latest request as message 41222 with a
 * StructDocument. The wire format is described in stubs/GatewayStub.java.
 */
public class NetManage {
	private static final String TAG = "smart_NetManage";
	private static final NetManage sSingleton = new NetManage();

	/** Connects and writes, one task at a time, off the UI thread. */
	private final ExecutorService mSender = Executors.newSingleThreadExecutor();
	/**
	 * This stays null until connect runs, and open gives up without it.
	 */
	private String mHost;
	private int mPort;
	private Socket mSocket;
	private Writer mWriter;
	/**
	 * send writes this on the caller's thread and the reader thread reads it, hence volatile; only
	 * the latest request's handler gets replies.
	 */
	private volatile Handler mHandler;

	public static NetManage getSingleton() {
		return sSingleton;
	}

	/** (Re)connects to the gateway that the settings name. */
	public void connect(Context context) {
		mHost = context.getString(R.string.gateway_host);
		mPort = context.getResources().getInteger(R.integer.gateway_port);
		// The open is queued behind any pending writes, and it closes the current socket first, so
		// calling connect again reconnects.
		mSender.execute(new Runnable() {
			@Override
			public void run() {
				open();
			}
		});
	}

	/**
	 * Fields are written in strLabelOrder order. A name missing from mapFields becomes an empty
	 * element, and map keys absent from the order are left out. Example: Home, DelScence and
	 * ScenceNo mapped to S32,0,65535|4 give
	 * <Root><Home><DelScence><ScenceNo>S32,0,65535|4</ScenceNo></DelScence></Home></Root>.
	 */
	public void ReqSimpleSet(Handler handler, String strRoot, String strLabel, Map<String, String> mapFields, String[] strLabelOrder) {
		StringBuilder xml = new StringBuilder("<Root><" + strRoot + "><" + strLabel + ">");
		for (String strName : strLabelOrder) {
			String strValue = mapFields.get(strName);
			xml.append("<" + strName + ">" + (strValue == null ? "" : escape(strValue)) + "</" + strName + ">");
		}
		// The newline ends the one-line message; escape turns newlines inside values into &#10; so
		// a value cannot split it.
		xml.append("</" + strLabel + "></" + strRoot + "></Root>\n");
		send(handler, xml.toString());
	}

	public void reqSceneList(Handler handler) {
		// ListN goes out as an empty element, since the map holds no entry for it.
		ReqSimpleSet(handler, "Home", "ScenceList", new HashMap<String, String>(), new String[] { "ListN" });
	}

	public void reqAddScene(Handler handler, String strName, int s32Type) {
		HashMap<String, String> mapLabel = new HashMap<String, String>();
		// The length is the byte count in the platform default charset, so the name Hall gives
		// STR,4|Hall.
		mapLabel.put("Name", "STR," + strName.getBytes().length + "|" + strName);
		mapLabel.put("Type", "S32,0,255|" + s32Type);
		ReqSimpleSet(handler, "Home", "AddScence", mapLabel, new String[] { "Name", "Type" });
	}

	public void reqDeleteScene(Handler handler, int s32SceneNo) {
		reqScene(handler, "DelScence", s32SceneNo);
	}

	public void reqControlScene(Handler handler, int s32SceneNo) {
		reqScene(handler, "CtrlScence", s32SceneNo);
	}

	/**
	 * Delete and control differ only in the label; reqControlScene(h, 3) sends CtrlScence with
	 * ScenceNo S32,0,65535|3.
	 */
	private void reqScene(Handler handler, String strLabel, int s32SceneNo) {
		HashMap<String, String> mapLabel = new HashMap<String, String>();
		mapLabel.put("ScenceNo", "S32,0,65535|" + s32SceneNo);
		ReqSimpleSet(handler, "Home", strLabel, mapLabel, new String[] { "ScenceNo" });
	}

	private static String escape(String strText) {
		// & is replaced first so the ampersands added by later replacements are not escaped twice:
		// a<b&c becomes a&lt;b&amp;c.
		return strText.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "&#10;");
	}

	private void send(Handler handler, final String strXml) {
		// The handler is set before queuing, so replies arriving while the write is still pending
		// already go to it.
		mHandler = handler;
		mSender.execute(new Runnable() {
			@Override
			public void run() {
				if (mSocket == null) {
					open();
				}
				// open leaves mWriter null when the host is unset or the connection fails, and the
				// request is then dropped without notice.
				if (mWriter == null) {
					return;
				}
				try {
					mWriter.write(strXml);
					mWriter.flush();
				} catch (IOException e) {
					Log.e(TAG, "send: " + e);
					// A failed write drops the connection; the next send opens a new one.
					close();
				}
			}
		});
	}

	private void open() {
		// Closing first means at most one socket is held at a time.
		close();
		if (mHost == null) {
			return;
		}
		try {
			// This blocks until the connection succeeds or fails, which is why open only runs on
			// the executor.
			final Socket socket = new Socket(mHost, mPort);
			mSocket = socket;
			mWriter = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
			MaSingleton.getSingleton().getCmsDevOnlineInfo().setIsOnline(1);
			Thread reader = new Thread(new Runnable() {
				@Override
				public void run() {
					// The reader gets the local socket rather than the field, so it keeps to the
					// connection it was started for.
					read(socket);
				}
			});
			// A daemon thread, so a read blocked on the socket does not keep the process alive.
			reader.setDaemon(true);
			reader.start();
		} catch (IOException e) {
			Log.e(TAG, "connect: " + e);
		}
	}

	private void close() {
		if (mSocket != null) {
			try {
				mSocket.close();
			} catch (IOException e) {
				Log.e(TAG, "close: " + e);
			}
		}
		mSocket = null;
		mWriter = null;
		MaSingleton.getSingleton().getCmsDevOnlineInfo().setIsOnline(0);
	}

	private void read(final Socket socket) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
			for (String strLine = reader.readLine(); strLine != null; strLine = reader.readLine()) {
				receive(strLine);
			}
		} catch (IOException e) {
			Log.d(TAG, "read: " + e);
		}
		// Cleanup is queued so that field access stays on the executor. The comparison skips it
		// when open has already replaced this socket, so a stale reader cannot close the newer
		// connection.
		mSender.execute(new Runnable() {
			@Override
			public void run() {
				if (mSocket == socket) {
					close();
				}
			}
		});
	}

	/** Stores the lists a reply carries, then hands the document on. */
	private void receive(String strLine) {
		try {
			// Each line must be a whole XML document. A line that fails to parse, or whose list
			// entries fail to convert, is logged and skipped, and the connection stays open.
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(strLine)));
			String strLabel = XmlDevice.getLabelElement(document).getNodeName();
			// Add replies are parsed as whole lists too, so the stored list becomes exactly what
			// the reply carries.
			if (strLabel.equals("AreaList") || strLabel.equals("AddArea")) {
				SmartDeviceManage.getSingleton().setAreaList(XmlDevice.parseAreaList(document));
			} else if (strLabel.equals("DevList") || strLabel.equals("AddDev")) {
				SmartDeviceManage.getSingleton().setDeviceList(XmlDevice.parseDeviceList(document));
			}
			// The handler is read once into a local, since send may replace mHandler at any
			// moment.
			Handler handler = mHandler;
			if (handler != null) {
				handler.obtainMessage(41222, new StructDocument(strLabel, document)).sendToTarget();
			}
		} catch (Exception e) {
			Log.e(TAG, "receive: " + e);
		}
	}
}
