/*
 * Checks that XMLParser turns a level's SVG rects into buildings, end points and birds through
 * LevelController, both by loading a saved level and by feeding SVG strings straight to the
 * parser. An element it does not recognise stops the parse with a SAXException, and rects read
 * before that element stay built.
 */
package she.games.daredevil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

@RunWith(RobolectricTestRunner.class)
public class LevelLoaderTest {

	/**
	 * Root element in the SVG namespace; the parser here is namespace-aware, as levelLoader's is.
	 */
	private static final String SVG = "<svg xmlns=\"http://www.w3.org/2000/svg\">";
	/**
	 * A rect with this blue fill is read as one bird, as the bird counts in these tests show.
	 */
	private static final String BIRD = "<rect style=\"fill:#0000ff\" x=\"300\" y=\"450\" width=\"80\" height=\"50\"/>";

	private GameLogicController game;

	private void launch() {
		game = Robolectric.buildActivity(GameLogicController.class).setup().get();
	}

	/** Hands an SVG text to XMLParser the way levelLoader hands it a level file. */
	private static void parse(String svg) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XMLReader reader = factory.newSAXParser().getXMLReader();
		reader.setContentHandler(new XMLParser());
		reader.parse(new InputSource(new StringReader(svg)));
	}

	@Test
	public void loadingALevelBuildsItsBuildingsFlagAndBirdsWhereItsRectsSay() throws Exception {
		// Saving 12 unlocked opens level 13, whose timer is 50 and whose reward is 700.
		GameLogicControllerTest.saveProgress(12, 100);
		launch();
		LevelController level = game.levelController;
		assertEquals(13, level.levelId);
		assertEquals(50, game.levelTimer);
		assertEquals(700, level.levelMoney);

		Sprite building = null;
		// The last building1 sprite found in the scene is the one checked.
		for (int i = 0; i < game.levelScene.getChildCount(); i++) {
			Entity child = game.levelScene.getChild(i);
			if (child instanceof Sprite && ((Sprite) child).getTextureRegion() == game.building1TextureRegion) {
				building = (Sprite) child;
			}
		}
		assertEquals(700, building.getX(), 0);
		assertEquals(250, building.getY(), 0);
		assertEquals(1400, building.getWidth(), 0);

		Rectangle endPoint = level.getEndPointList().get(0);
		assertEquals(980, endPoint.getX(), 0);
		assertEquals(200, endPoint.getY(), 0);
		assertEquals(60, endPoint.getHeight(), 0);

		assertEquals(1, level.getBirdList().size());
		assertEquals(600, level.getBirdBoxList().get(0).getX(), 0);
		assertEquals(110, level.getBirdBoxList().get(0).getY(), 0);
		assertEquals(600, level.getBirdSpriteList().get(0).getX(), 0.5f);
	}

	@Test
	public void anUnknownTagIsReportedAndLeavesTheRectsBeforeItBuilt() throws Exception {
		launch();
		try {
			// Only the first BIRD, parsed before the circle, adds a bird; the second one is never
			// reached.
			parse(SVG + BIRD + "<circle r=\"5\"/>" + BIRD + "</svg>");
			fail();
		} catch (SAXException e) {
			assertTrue(e.getMessage().contains("'circle'"));
		}
		assertEquals(1, game.levelController.getBirdList().size());
	}

	@Test
	public void aLevelDrawnWithALongPathLoads() throws Exception {
		launch();
		// A path with several points is accepted, and the rect after it is still read.
		parse(SVG + "<path style=\"fill:none;stroke:#000000\" d=\"M 0,0 L 100,50 200,80 300,120\"/>" + BIRD + "</svg>");
		assertEquals(1, game.levelController.getBirdList().size());
	}
}
