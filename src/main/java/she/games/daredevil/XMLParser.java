/*
 * SAX handler that builds a level from an SVG drawing. Each rect is sorted by the colour in its
 * style into a building (#00ff00), an end point (#ff0000) or a bird (#0000ff) and passed to the
 * LevelController held by the GameLogicController singleton, with 400 subtracted from y. For path
 * elements the d attribute is split into numbers, and the listed SVG, Inkscape and RDF metadata
 * tags are accepted without action. Any other start tag aborts parsing with a SAXException. Text
 * between tags gathers in mStringBuilder and is cleared at every end tag.
 */
package she.games.daredevil;

import org.anddev.andengine.util.SAXUtils;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLParser extends DefaultHandler {

	private static final String TAG_SVG = "svg";
	private static final String TAG_DEFS = "defs";
	private static final String TAG_SODIPODI_NAMEDVIEW = "sodipodi:namedview";
	private static final String TAG_NAMEDVIEW = "namedview";
	private static final String TAG_METADATA = "metadata";
	private static final String TAG_RDF = "rdf:RDF";
	private static final String TAG_RDF_2 = "RDF";
	private static final String TAG_CC_WORK = "cc:Work";
	private static final String TAG_CC_WORK_2 = "Work";
	private static final String TAG_DC_FORMAT = "dc:format";
	private static final String TAG_DC_FORMAT_2 = "format";
	private static final String TAG_DC_TYPE = "dc:type";
	private static final String TAG_INKSCAPE_GRID = "grid";
	private static final String TAG_DC_TYPE_2 = "type";
	private static final String TAG_DC_TITLE = "dc:title";
	private static final String TAG_DC_TITLE_2 = "title";
	private static final String TAG_G = "g";
	private static final String TAG_PATH = "path";
	private static final String TAG_RECT = "rect";

	private static final String ATTRIBUTE_STYLE = "style";
	private static final String ATTRIBUTE_PATH = "d";
	private static final String ATTRIBUTE_X = "x";
	private static final String ATTRIBUTE_Y = "y";
	private static final String ATTRIBUTE_WIDTH = "width";
	private static final String ATTRIBUTE_HEIGHT = "height";

	/**
	 * Collects character data of the current element; endElement empties it.
	 */
	private final StringBuilder mStringBuilder = new StringBuilder();
	private boolean mInLevel;
	private boolean mInLine;
	private GameLogicController gameLogicController;
	private LevelController levelController;
	private int multiplier = 5;

	public LevelController getLevelController() {
		return levelController;
	}

	public GameLogicController getGameLogicController() {
		return gameLogicController;
	}

	@Override
	public void startElement(final String pUri, final String pLocalName, final String pQualifiedName, final Attributes pAttributes) throws SAXException {
		// Both prefixed and bare forms are listed because the comparison uses pLocalName, whose
		// form depends on the parser's namespace setting.
		if (pLocalName.equals(TAG_SVG)) {

		} else if (pLocalName.equals(TAG_DEFS)) {

		} else if (pLocalName.equals(TAG_SODIPODI_NAMEDVIEW)) {

		} else if (pLocalName.equals(TAG_NAMEDVIEW)) {

		} else if (pLocalName.equals(TAG_METADATA)) {

		} else if (pLocalName.equals(TAG_RDF)) {

		} else if (pLocalName.equals(TAG_RDF_2)) {

		} else if (pLocalName.equals(TAG_CC_WORK)) {

		} else if (pLocalName.equals(TAG_CC_WORK_2)) {

		} else if (pLocalName.equals(TAG_DC_FORMAT)) {

		} else if (pLocalName.equals(TAG_DC_FORMAT_2)) {

		} else if (pLocalName.equals(TAG_DC_TYPE)) {

		} else if (pLocalName.equals(TAG_INKSCAPE_GRID)) {

		} else if (pLocalName.equals(TAG_DC_TYPE_2)) {

		} else if (pLocalName.equals(TAG_DC_TITLE)) {

		} else if (pLocalName.equals(TAG_DC_TITLE_2)) {

		} else if (pLocalName.equals(TAG_G)) {

		} else if (pLocalName.equals(TAG_PATH)) {
			// style is required; a path without it makes SAXUtils throw, ending the parse.
			final String colourTag = SAXUtils.getAttributeOrThrow(pAttributes, ATTRIBUTE_STYLE);
			if (colourTag.contains("#ff0000")) {
				final String paths = SAXUtils.getAttributeOrThrow(pAttributes, ATTRIBUTE_PATH);
				// Red paths also treat A as a separator. Splitting "M 10,20 L 30,40" gives "",
				// "10", "20", "30", "40": the leading empty token fails to parse and leaves
				// data[0] at 0.
				String delims = "[LCAzMm ,]+";
				String[] points = paths.split(delims);
				float[] data = new float[points.length];
				for (int i = 0; i < points.length; i++) {
					try {
						// Tokens that are not numbers, such as a lowercase command like l5 that
						// the pattern keeps joined, are logged and left at 0.
						data[i] = Float.valueOf(points[i].trim()).floatValue();
					} catch (NumberFormatException nfe) {
						System.out.println("NumberFormatException: " + nfe.getMessage());
					}
				}
				return;
			} else {
				final String paths = SAXUtils.getAttributeOrThrow(pAttributes, ATTRIBUTE_PATH);
				// Same split as for red paths, but A is not a separator here.
				String delims = "[LzCMm ,]+";
				String[] points = paths.split(delims);
				float[] data = new float[points.length];
				for (int i = 0; i < points.length; i++) {
					try {
						data[i] = Float.valueOf(points[i].trim()).floatValue();
					} catch (NumberFormatException nfe) {
						System.out.println("NumberFormatException: " + nfe.getMessage());
					}
				}
				for (int i = 0; i < data.length - 4; i += 2) {
				}
				return;
			}
		} else if (pLocalName.equals(TAG_RECT)) {

			// Colours are tested in the order green, red, blue; a style matching none adds
			// nothing.
			final String colourTag = SAXUtils.getAttributeOrThrow(pAttributes, ATTRIBUTE_STYLE);
			if (colourTag.contains("#00ff00")) {// building
				// Buildings take x, y minus 400 and width, with no height; a rect at y 500 lands
				// at 100.
				GameLogicController.getInstance().levelController.addBuilding(
						SAXUtils.getFloatAttributeOrThrow(pAttributes, ATTRIBUTE_X),
						SAXUtils.getFloatAttributeOrThrow(pAttributes, ATTRIBUTE_Y) - 400,
						SAXUtils.getFloatAttributeOrThrow(pAttributes, ATTRIBUTE_WIDTH));
			} else if (colourTag.contains("#ff0000")) {// end point
				// End points take all four values, with the same 400 offset on y.
				GameLogicController.getInstance().levelController.createEndPoint(SAXUtils.getFloatAttributeOrThrow(pAttributes, ATTRIBUTE_X),
						SAXUtils.getFloatAttributeOrThrow(pAttributes, ATTRIBUTE_Y) - 400, SAXUtils.getFloatAttributeOrThrow(pAttributes, ATTRIBUTE_WIDTH),
						SAXUtils.getFloatAttributeOrThrow(pAttributes, ATTRIBUTE_HEIGHT));
			} else if (colourTag.contains("#0000ff")) {// bird
				// Birds take only the position.
				GameLogicController.getInstance().levelController.addBird(SAXUtils.getFloatAttributeOrThrow(pAttributes, ATTRIBUTE_X),
						SAXUtils.getFloatAttributeOrThrow(pAttributes, ATTRIBUTE_Y) - 400);
			}

		} else {
			// Unknown start tags stop the parse, so any new element type in a drawing must be
			// listed above.
			throw new SAXException("Unexpected start tag: '" + pLocalName + "'.");
		}
	}

	@Override
	public void characters(final char[] pCharacters, final int pStart, final int pLength) throws SAXException {
		// SAX may deliver one text run in several calls, so pieces are appended rather than
		// replaced.
		this.mStringBuilder.append(pCharacters, pStart, pLength);
	}

	@Override
	public void endElement(final String pUri, final String pLocalName, final String pQualifiedName) throws SAXException {
		// End tags need no match: unlisted ones such as rect fall through, and only the builder
		// reset runs.
		if (pLocalName.equals(TAG_SVG)) {

		} else if (pLocalName.equals(TAG_DEFS)) {

		} else if (pLocalName.equals(TAG_SODIPODI_NAMEDVIEW)) {

		} else if (pLocalName.equals(TAG_METADATA)) {

		} else if (pLocalName.equals(TAG_RDF)) {

		} else if (pLocalName.equals(TAG_CC_WORK)) {

		} else if (pLocalName.equals(TAG_DC_FORMAT)) {

		} else if (pLocalName.equals(TAG_DC_TYPE)) {

		} else if (pLocalName.equals(TAG_DC_TITLE)) {

		} else if (pLocalName.equals(TAG_G)) {

		} else if (pLocalName.equals(TAG_PATH)) {

		}
		// Clearing here keeps one element's text out of the next.
		this.mStringBuilder.setLength(0);
	}
}
