/*
 * Walks the DOM by element children only, which skips whitespace text between tags, to reach the
 * label element. Its leaf children are read as fields and its named child elements as list
 * entries. Field values keep their kind and bounds prefix until getLabelResult strips it, and
 * getInt parses what remains. The parse methods turn the entries of Scence, Area and Dev lists
 * into struct objects.
 */
package com.tech.xml;

import com.tech.struct.StructArea;
import com.tech.struct.StructDevice;
import com.tech.struct.StructScene;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads the gateway's documents: Root, then Home, then the label element, whose children are the
 * fields ("kind,bounds|value") and the list entries (elements that hold fields of their own).
 */
public class XmlDevice {

	/** The element under Home, whose name is the document's label. */
	public static Element getLabelElement(Document document) {
		Element home = firstChild(document.getDocumentElement());
		// Returns null when Root or Home has no element child; parseThird turns that case into an
		// empty map.
		return home == null ? null : firstChild(home);
	}

	/** The fields of the label element, name to text. */
	public static HashMap<String, String> parseThird(Document document) {
		Element label = getLabelElement(document);
		return label == null ? new HashMap<String, String>() : parseFields(label);
	}

	/** What stands after the first '|': "S32,0,255|1" gives "1". */
	public static String getLabelResult(String strValue) {
		// Without a '|', indexOf gives -1 and the whole string comes back; only the first '|'
		// splits, so "STR,3|a|b" gives "a|b".
		return strValue == null ? null : strValue.substring(strValue.indexOf('|') + 1);
	}

	public static List<StructScene> parseSceneList(Document document) {
		List<StructScene> list = new ArrayList<StructScene>();
		for (HashMap<String, String> map : parseList(document, "Scence")) {
			list.add(new StructScene(getInt(map, "ScenceNo"), getLabelResult(map.get("Name")), getInt(map, "Type"), getInt(map, "Mode")));
		}
		return list;
	}

	public static List<StructArea> parseAreaList(Document document) {
		List<StructArea> list = new ArrayList<StructArea>();
		for (HashMap<String, String> map : parseList(document, "Area")) {
			list.add(new StructArea(getInt(map, "AreaNo"), getLabelResult(map.get("Name")), getInt(map, "Type"), getInt(map, "VideoCh")));
		}
		return list;
	}

	public static List<StructDevice> parseDeviceList(Document document) {
		List<StructDevice> list = new ArrayList<StructDevice>();
		for (HashMap<String, String> map : parseList(document, "Dev")) {
			List<StructDevice.Action> actions = new ArrayList<StructDevice.Action>();
			// The value after '|' holds comma-separated integers, so "...|1,0,2" gives actions 1,
			// 0 and 2. Empty pieces are skipped, so an empty value yields no actions.
			for (String strStatus : getLabelResult(map.get("Actions")).split(",")) {
				if (!strStatus.isEmpty()) {
					actions.add(new StructDevice.Action(Integer.parseInt(strStatus)));
				}
			}
			list.add(new StructDevice(getInt(map, "DevNo"), getLabelResult(map.get("Name")), getInt(map, "DevType"), getInt(map, "SubType"),
					getInt(map, "AreaNo"), getInt(map, "Status"), actions));
		}
		return list;
	}

	public static int getInt(HashMap<String, String> map, String strName) {
		// A missing field reaches Integer.parseInt as null and throws NumberFormatException, as
		// does a value that is not numeric after the '|'.
		return Integer.parseInt(getLabelResult(map.get(strName)));
	}

	/** The fields of every list entry named strEntry under the label element. */
	private static List<HashMap<String, String>> parseList(Document document, String strEntry) {
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		// Only direct children named strEntry count; the label's own fields have other names and
		// are passed over.
		for (Node node = getLabelElement(document).getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && node.getNodeName().equals(strEntry)) {
				list.add(parseFields((Element) node));
			}
		}
		return list;
	}

	private static HashMap<String, String> parseFields(Element parent) {
		HashMap<String, String> map = new HashMap<String, String>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			// An element counts as a field only when it has no element children, so list entries
			// are skipped; a later duplicate name overwrites an earlier one.
			if (node instanceof Element && firstChild((Element) node) == null) {
				map.put(node.getNodeName(), node.getTextContent());
			}
		}
		return map;
	}

	private static Element firstChild(Element parent) {
		// Text and comment nodes are passed over, so whitespace before the first tag does not
		// count.
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element) {
				return (Element) node;
			}
		}
		return null;
	}
}
