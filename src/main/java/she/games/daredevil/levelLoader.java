package she.games.daredevil;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class levelLoader {

	/**
	 * Parses a level's SVG asset, handing every element to XMLParser. XMLParser matches local
	 * names, so the parser is namespace-aware. A file that cannot be read or parsed reaches the
	 * caller as a SAXException.
	 */
	public void loadLevelFromAsset(GameLogicController gameLogicController, String assetPath) throws SAXException {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XMLReader xmlReader = factory.newSAXParser().getXMLReader();
			xmlReader.setContentHandler(new XMLParser());
			InputStream in = gameLogicController.getAssets().open(assetPath);
			try {
				xmlReader.parse(new InputSource(in));
			} finally {
				in.close();
			}
		} catch (ParserConfigurationException e) {
			throw new SAXException(e);
		} catch (IOException e) {
			throw new SAXException(e);
		}
	}
}
