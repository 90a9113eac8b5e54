/*
 * Loads a garage scene and six car models, with their textures, into one M3G world, then lets the
 * player step through the cars, see each car's name rows and stat bars, and buy or pick a car
 * using coins kept in SettingsStore. The constructor runs loadAssets, which fills carMeshes,
 * slices the font glyphs, positions the scene and writes the coin count into
 * currentScreen.cashText. Each paint spins the garage and car group, renders the world into a
 * square viewport, then draws the 2D overlay. carIndex is shared state that indexes every per-car
 * table, and keyPressed drives it together with purchasePending, purchaseChoice, cannotBuyHidden
 * and coins.
 */
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Light;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Texture2D;
import javax.microedition.m3g.World;

// Garage 3D model viewer.
public final class GarageCanvas extends Canvas {
    /**
     * Obtained in loadAssets. paint binds it to the frame's Graphics, renders mainWorld and
     * releases it.
     */
    private Graphics3D graphics3D;
    /**
     * Replaced in loadAssets by the world loaded from rot.m3g, so anything added to this first
     * instance before loading is lost.
     */
    World mainWorld = new World();
    private Background background = new Background();
    /**
     * Set as mainWorld's active camera and added to mainWorld, because M3G renders a World only
     * when its active camera belongs to that world.
     */
    private Camera perspectiveCamera = new Camera();
    private Light light;
    /**
     * Overwritten in setupViewport with mainWorld's active camera, whose projection is then read.
     */
    Camera activeCamera = new Camera();
    /**
     * Ranges over 0..5. It indexes carMeshes, carNames, carPrices, both layout tables, the three
     * slot tables and the ownership byte at state[carIndex + 2].
     */
    int carIndex = 0;
    float cameraX;
    float cameraY;
    /**
     * Degrees added around the Z axis on every paint, to both the garage and the car group. At 5
     * degrees a full turn takes 72 frames.
     */
    float spinSpeed = 5F;
    /**
     * Receives the three translation components from getTranslation.
     */
    float[] cameraTranslation = new float[3];
    /**
     * True hides the cannot-buy message.
     */
    boolean cannotBuyHidden = true;
    /**
     * These six fields are scratch slots that each texture load in loadAssets reuses.
     */
    Image2D image2D;
    Texture2D texture;
    Appearance appearance;
    InputStream resourceStream;
    byte imageBytes[];
    Image textureImage;
    /**
     * A single 16-pixel-tall strip. The letter and digit glyphs are cut out of it by x offset.
     */
    Image fontSheet;
    /**
     * These worlds are held only while loading. Their meshes are detached, and then the worlds are
     * set to null.
     */
    World m3World;
    World m6World;
    World m5World;
    World m346World;
    World m539World;
    World platformWorld;
    World m3GtrWorld;

    Mesh m3Mesh;
    Mesh m5Mesh;
    Mesh m6Mesh;
    Mesh m539Mesh;
    Mesh m346Mesh;
    Mesh m3GtrMesh;
    /**
     * Part of mainWorld itself, not of carGroup. It is rotated separately in paint, at the same
     * speed as the cars.
     */
    Mesh garageMesh;
    Mesh platformMesh;

    /**
     * Ordered by car slot, so carMeshes[carIndex] is the mesh for the selected entry.
     */
    Mesh carMeshes[] = new Mesh[6];

    /**
     * The option marked in the buy prompt. 0 confirms the purchase, and any other value cancels
     * it. It is not reset between prompts.
     */
    int purchaseChoice;
    /**
     * Held as one number but stored as two bytes: state[0] is the hundreds and state[1] is the
     * remainder. For example, 245 coins is stored as 2 and 45.
     */
    int coins;

    /**
     * One row of layout codes per car, drawn at y 35. The rows differ in length (the first has 14
     * entries, the rest 13), so paint loops on each row's own length.
     */
    int topRowLayout[][] = {
        { 2, 9, 13, 13, 5, 18, 0, 103, 103, 100, 0, 5, 104, 106 },
        { 2, 9, 13, 13, 5, 18, 0, 13, 103, 0, 5, 104, 106 },
        { 2, 9, 13, 13, 5, 18, 0, 13, 105, 0, 5, 103, 109 },
        { 2, 9, 13, 13, 5, 18, 0, 13, 105, 0, 5, 106, 100 },
        { 2, 9, 13, 13, 5, 18, 0, 13, 106, 0, 5, 106, 103 },
        { 2, 9, 13, 13, 5, 18, 0, 13, 103, 0, 7, 20, 18 }
    };

    /**
     * The second name row for each car, drawn at y 50. Row 4 has 12 entries where the others have
     * 11.
     */
    int bottomRowLayout[][] = {
        { 3, 15, 19, 20, 113, 103, 100, 100, 100, 100, 120 },
        { 3, 15, 19, 20, 113, 104, 105, 100, 100, 100, 120 },
        { 3, 15, 19, 20, 113, 106, 100, 100, 100, 100, 120 },
        { 3, 15, 19, 20, 113, 108, 100, 100, 100, 100, 120 },
        { 3, 15, 19, 20, 113, 101, 102, 100, 100, 100, 100, 120 },
        { 3, 15, 19, 20, 113, 102, 100, 100, 100, 100, 100, 120 }
    };

    /**
     * The cost in coins of each car slot. For example, slot 0 costs 30 and slot 5 costs 200.
     */
    int carPrices[] = { 30, 45, 60, 80, 120, 200 };

    /**
     * For each car, eight flags for the first bar group at x 4. A 1 draws the bright bar, and
     * anything else draws the dim bar.
     */
    int slotRowsA[][] = {
        { 1, 1, 1, 0, 0, 0, 0, 0 },
        { 1, 1, 1, 1, 0, 0, 0, 0 },
        { 1, 1, 1, 1, 1, 0, 0, 0 },
        { 1, 1, 1, 1, 1, 1, 0, 0 },
        { 1, 1, 1, 1, 1, 1, 0, 0 },
        { 1, 1, 1, 1, 1, 1, 1, 1 }
    };

    /**
     * The second bar group, drawn from x 43.
     */
    int slotRowsB[][] = {
        { 1, 1, 1, 1, 0, 0, 0, 0 },
        { 1, 1, 1, 1, 1, 0, 0, 0 },
        { 1, 1, 1, 1, 1, 0, 0, 0 },
        { 1, 1, 1, 1, 1, 0, 0, 0 },
        { 1, 1, 1, 1, 1, 1, 0, 0 },
        { 1, 1, 1, 1, 1, 1, 1, 1 }
    };

    /**
     * The third bar group, drawn from x 82.
     */
    int slotRowsC[][] = {
        { 1, 1, 1, 1, 0, 0, 0, 0 },
        { 1, 1, 1, 1, 1, 0, 0, 0 },
        { 1, 1, 1, 1, 0, 0, 0, 0 },
        { 1, 1, 1, 1, 1, 0, 0, 0 },
        { 1, 1, 1, 1, 1, 1, 0, 0 },
        { 1, 1, 1, 1, 1, 1, 1, 1 }
    };

    /**
     * X positions of the letter glyph edges in fontSheet. 27 edges bound 26 glyphs. The last edge,
     * 688, equals the first digit edge, so the letter run ends where the digit run begins.
     */
    int mediumLetterOffsets[] = {
        493, 502, 509, 516, 523, 530, 536, 544, 551, 554, 560, 568, 575, 584, 591, 599,
        606, 614, 621, 628, 635, 642, 651, 662, 671, 680, 688
    };

    /**
     * 22 edges in fontSheet, which bound the 21 slices stored in mediumDigits[1..21].
     */
    int mediumDigitOffsets[] = {
        688, 693, 700, 707, 715, 722, 729, 736, 743, 750, 757, 760, 763, 766, 769, 774,
        782, 785, 796, 803, 810, 819
    };

    /**
     * Copied into Bimmer.carName when an owned car is picked. Slots 1 and 5 both carry the name
     * M3.
     */
    String carNames[] = {
        "M346", "M3", "M539", "M5", "M6", "M3"
    };

    Image menuUpImage;
    Image menuDownImage;
    Image arrowsImage;
    Image arrowLeftImage;
    Image arrowRightImage;
    Image charImage;
    Image dimBarImage;
    Image brightBarImage;
    Image barImage;
    /**
     * Sized 23 (22 offsets plus one). Index 0 and 1..21 are filled in loadAssets, and index 22
     * stays null.
     */
    Image mediumDigits[];
    Image mediumLetters[] = new Image[27];
    int textWidth;
    int textX;
    /**
     * True while the buy prompt with its yes/no options is shown.
     */
    boolean purchasePending;
    /**
     * Holds the platform and all six car meshes, so a single postRotate in paint spins them
     * together.
     */
    Group carGroup;
    /**
     * Filled by getProjection. For a perspective camera, the four values are field of view, aspect
     * ratio, near plane and far plane.
     */
    float projectionInfo[] = new float[4];
    /**
     * Taken from Bimmer.currentScreen. It owns the text arrays and the drawText and measureText
     * helpers used by paint and keyPressed.
     */
    BaseScreen currentScreen;
    int viewportWidth;
    int viewportHeight;
    float aspectRatio;

    public GarageCanvas() {
        // Must exist before loadAssets runs, because loadAssets adds the platform and the car
        // meshes to it.
        carGroup = new Group();
        setFullScreenMode(true);
        try {
            loadAssets();
        } catch (Exception exception) {
            // A failure is only printed, so construction continues with whatever fields were
            // already set.
            exception.printStackTrace();
        }
        Runtime.getRuntime();
        System.currentTimeMillis();
        // Created after loadAssets, so the white omni light joins the loaded world rather than the
        // World first assigned to mainWorld.
        light = new Light();
        light.setColor(0xffffff);
        light.setIntensity(1.9F);
        light.setMode(Light.OMNI);
        mainWorld.addChild(light);
    }

    /**
     * Every image is read whole into memory, its stream closed, and decoded from byte 100
     * onward. A file shorter than 100 bytes makes the length negative and fails the decode.
     */
    private void loadAssets() throws Exception {
        // Graphics3D is a per-application singleton.
        graphics3D = Graphics3D.getInstance();
        currentScreen = Bimmer.currentScreen;
        
        try {
            // Loader.load returns the file's root objects. Element 0 is taken as the World.
            mainWorld = (World) Loader.load("/res/rot.m3g")[0];
            // Field of view 55, aspect ratio 1, near plane 1, far plane 200. The aspect ratio of 1
            // matches the square viewport that paint sets.
            perspectiveCamera.setPerspective(55F, 1F, 1F, 200F);
            mainWorld.setActiveCamera(perspectiveCamera);
            platformWorld = (World) Loader.load("/res/cp.m3g")[0];
            // Each model file's mesh is fetched by user ID 12.
            platformMesh = (Mesh) platformWorld.find(12);
            // Image resources carry a 100-byte prefix before the image data
            resourceStream = getClass().getResourceAsStream("/res/cpoller1m.png");
            imageBytes = BaseScreen.readResource(resourceStream);
            textureImage = Image.createImage(imageBytes, 100, imageBytes.length - 100);
            // Image2D.RGB drops any alpha in the texture images.
            image2D = new Image2D(Image2D.RGB, textureImage);
            texture = new Texture2D(image2D);
            appearance = platformMesh.getAppearance(0);
            appearance.setTexture(0, texture);
            platformMesh.setAppearance(0, appearance);
            // M3.m3g is loaded twice, here and again for m3World below. This gives two independent
            // meshes that can carry different textures.
            m3GtrWorld = (World) Loader.load("/res/M3.m3g")[0];
            m3GtrMesh = (Mesh) m3GtrWorld.find(12);
            // loadingSteps is advanced once per finished loading step.
            Bimmer.getInstance().loadingSteps+=1;
            resourceStream = getClass().getResourceAsStream("/res/m3_gtr.png");
            imageBytes = BaseScreen.readResource(resourceStream);
            textureImage = Image.createImage(imageBytes, 100, imageBytes.length - 100);
            image2D = new Image2D(Image2D.RGB, textureImage);
            texture = new Texture2D(image2D);
            appearance = m3GtrMesh.getAppearance(0);
            appearance.setTexture(0, texture);
            m3GtrMesh.setAppearance(0, appearance);
            // An M3G node can have only one parent, so the mesh is removed from its loaded world
            // before it is added to carGroup.
            m3GtrWorld.removeChild(m3GtrMesh);
            carGroup.addChild(m3GtrMesh);
            Bimmer.getInstance().loadingSteps+=1;
            // Clearing the scratch references lets the previous texture objects be collected
            // before the next loads begin.
            image2D = null;
            texture = null;
            appearance = null;
            textureImage = null;
            m3World = (World) Loader.load("/res/M3.m3g")[0];
            Bimmer.getInstance().loadingSteps+=1;
            m6World = (World) Loader.load("/res/M6.m3g")[0];
            Bimmer.getInstance().loadingSteps+=1;
            m5World = (World) Loader.load("/res/M5.m3g")[0];
            Bimmer.getInstance().loadingSteps+=1;
            m539World = (World) Loader.load("/res/M539.m3g")[0];
            Bimmer.getInstance().loadingSteps+=1;
            m346World = (World) Loader.load("/res/M346.m3g")[0];
            Bimmer.getInstance().loadingSteps+=1;
            m3Mesh = (Mesh) m3World.find(12);
            resourceStream = getClass().getResourceAsStream("/res/m3_5-psd!m.png");
            imageBytes = BaseScreen.readResource(resourceStream);
            textureImage = Image.createImage(imageBytes, 100, imageBytes.length - 100);
            image2D = new Image2D(Image2D.RGB, textureImage);
            texture = new Texture2D(image2D);
            appearance = m3Mesh.getAppearance(0);
            appearance.setTexture(0, texture);
            m3Mesh.setAppearance(0, appearance);
            Bimmer.getInstance().loadingSteps+=1;
            m6Mesh = (Mesh) m6World.find(12);
            resourceStream = getClass().getResourceAsStream("/res/m6_3m.png");
            imageBytes = BaseScreen.readResource(resourceStream);
            textureImage = Image.createImage(imageBytes, 100, imageBytes.length - 100);
            image2D = new Image2D(Image2D.RGB, textureImage);
            texture = new Texture2D(image2D);
            appearance = m6Mesh.getAppearance(0);
            appearance.setTexture(0, texture);
            m6Mesh.setAppearance(0, appearance);
            Bimmer.getInstance().loadingSteps+=1;
            m5Mesh = (Mesh) m5World.find(12);
            resourceStream = getClass().getResourceAsStream("/res/M5_finalm.png");
            imageBytes = BaseScreen.readResource(resourceStream);
            textureImage = Image.createImage(imageBytes, 100, imageBytes.length - 100);
            image2D = new Image2D(Image2D.RGB, textureImage);
            texture = new Texture2D(image2D);
            appearance = m5Mesh.getAppearance(0);
            appearance.setTexture(0, texture);
            m5Mesh.setAppearance(0, appearance);
            Bimmer.getInstance().loadingSteps+=1;
            m539Mesh = (Mesh) m539World.find(12);
            resourceStream = getClass().getResourceAsStream("/res/m5-39psdm.png");
            imageBytes = BaseScreen.readResource(resourceStream);
            textureImage = Image.createImage(imageBytes, 100, imageBytes.length - 100);
            image2D = new Image2D(Image2D.RGB, textureImage);
            texture = new Texture2D(image2D);
            appearance = m539Mesh.getAppearance(0);
            appearance.setTexture(0, texture);
            m539Mesh.setAppearance(0, appearance);
            Bimmer.getInstance().loadingSteps+=1;
            m346Mesh = (Mesh) m346World.find(12);
            resourceStream = getClass().getResourceAsStream("/res/3-46m.png");
            imageBytes = BaseScreen.readResource(resourceStream);
            textureImage = Image.createImage(imageBytes, 100, imageBytes.length - 100);
            image2D = new Image2D(Image2D.RGB, textureImage);
            texture = new Texture2D(image2D);
            appearance = m346Mesh.getAppearance(0);
            appearance.setTexture(0, texture);
            m346Mesh.setAppearance(0, appearance);
            Bimmer.getInstance().loadingSteps+=1;
            // The garage mesh stays inside mainWorld, where it was loaded.
            garageMesh = (Mesh) mainWorld.find(12);
            resourceStream = getClass().getResourceAsStream("/res/garagem.png");
            imageBytes = BaseScreen.readResource(resourceStream);
            textureImage = Image.createImage(imageBytes, 100, imageBytes.length - 100);
            image2D = new Image2D(Image2D.RGB, textureImage);
            texture = new Texture2D(image2D);
            appearance = garageMesh.getAppearance(0);
            appearance.setTexture(0, texture);
            garageMesh.setAppearance(0, appearance);
            Bimmer.getInstance().loadingSteps+=1;
            // The slot order here must match carNames, carPrices, the layout and slot
            // tables, and the ownership flags at state[carIndex + 2]. Slot 5 is the second M3
            // entry, which uses the m3_gtr mesh.
            carMeshes[0] = m346Mesh;
            carMeshes[1] = m3Mesh;
            carMeshes[2] = m539Mesh;
            carMeshes[3] = m5Mesh;
            carMeshes[4] = m6Mesh;
            carMeshes[5] = m3GtrMesh;
            // Without this, rendering mainWorld would fail, because its active camera would not be
            // in the world.
            mainWorld.addChild(perspectiveCamera);
            // Each mesh leaves its own world first, under the same single-parent rule, before it
            // joins carGroup.
            m3World.removeChild(m3Mesh);
            m6World.removeChild(m6Mesh);
            m5World.removeChild(m5Mesh);
            m346World.removeChild(m346Mesh);
            m539World.removeChild(m539Mesh);
            platformWorld.removeChild(platformMesh);
            carGroup.addChild(platformMesh);
            carGroup.addChild(m3Mesh);
            carGroup.addChild(m6Mesh);
            carGroup.addChild(m5Mesh);
            carGroup.addChild(m539Mesh);
            carGroup.addChild(m346Mesh);
            mainWorld.addChild(carGroup);
            // m346Mesh is the only car left enabled. It is carMeshes[0], which matches carIndex
            // starting at 0.
            platformMesh.setRenderingEnable(false);
            m6Mesh.setRenderingEnable(false);
            m3Mesh.setRenderingEnable(false);
            m5Mesh.setRenderingEnable(false);
            m539Mesh.setRenderingEnable(false);
            m3GtrMesh.setRenderingEnable(false);
            // Once the meshes have been moved out, the loaded worlds are dropped.
            m3World = null;
            m6World = null;
            m5World = null;
            m346World = null;
            m539World = null;
            platformWorld = null;
            m3GtrWorld = null;
            // These are the HUD images, which use the same 100-byte prefix as the textures.
            resourceStream = getClass().getResourceAsStream("/res/char.png");
            imageBytes = BaseScreen.readResource(resourceStream);
            charImage = Image.createImage(imageBytes, 100, imageBytes.length - 100);
            resourceStream = getClass().getResourceAsStream("/res/1.png");
            imageBytes = BaseScreen.readResource(resourceStream);
            barImage = Image.createImage(imageBytes, 100, imageBytes.length - 100);
            resourceStream = getClass().getResourceAsStream("/res/menu_up.png");
            imageBytes = BaseScreen.readResource(resourceStream);
            menuUpImage = Image.createImage(imageBytes, 100, imageBytes.length - 100);
            resourceStream = getClass().getResourceAsStream("/res/menu_down.png");
            imageBytes = BaseScreen.readResource(resourceStream);
            menuDownImage = Image.createImage(imageBytes, 100, imageBytes.length - 100);
            resourceStream = getClass().getResourceAsStream("/res/arrows.png");
            imageBytes = BaseScreen.readResource(resourceStream);
            arrowsImage = Image.createImage(imageBytes, 100, imageBytes.length - 100);
            // Both arrows are cut from one sheet as 12 by 40 pixel slices, taken from x 2 and x
            // 51.
            arrowLeftImage = Image.createImage(arrowsImage, 2, 0, 12, 40, Sprite.TRANS_NONE);
            arrowRightImage = Image.createImage(arrowsImage, 51, 0, 12, 40, Sprite.TRANS_NONE);
            // The bright and dim bars are 3 by 6 pixel slices, taken from x 0 and x 4 of the bar
            // sheet.
            brightBarImage = Image.createImage(barImage, 0, 0, 3, 6, Sprite.TRANS_NONE);
            dimBarImage = Image.createImage(barImage, 4, 0, 3, 6, Sprite.TRANS_NONE);
            resourceStream = getClass().getResourceAsStream("/res/fonts.png");
            imageBytes = BaseScreen.readResource(resourceStream);
            fontSheet = Image.createImage(imageBytes, 100, imageBytes.length - 100);
            Bimmer.getInstance().loadingSteps+=1;
            // mediumDigits[i] for i from 1 to 21 holds the slice from mediumDigitOffsets[i-1] to
            // mediumDigitOffsets[i]. For example, mediumDigits[1] spans 688..693, which is 5 pixels
            // wide.
            mediumDigits = new Image[mediumDigitOffsets.length + 1];
            for (int index = 1; index <= mediumDigitOffsets.length - 1; index++) {
                mediumDigits[index] = Image.createImage(fontSheet, mediumDigitOffsets[index - 1], 0,
                    (mediumDigitOffsets[index] - mediumDigitOffsets[index - 1]), 16, Sprite.TRANS_NONE);
            }
            // Slot 0 repeats the slice of slot 10 (757..760). This lets layout code 100 draw
            // mediumDigits[0].
            mediumDigits[0] = Image.createImage(fontSheet, mediumDigitOffsets[9], 0,
                (mediumDigitOffsets[10] - mediumDigitOffsets[9]), 16, Sprite.TRANS_NONE);
            // mediumLetters[k] holds the slice from mediumLetterOffsets[k] to
            // mediumLetterOffsets[k+1]. That gives 26 glyphs, and the 27th array slot is never
            // filled.
            for (int index = 0; index < mediumLetterOffsets.length - 1; index++) {
                mediumLetters[index] = Image.createImage(fontSheet, mediumLetterOffsets[index], 0,
                    (mediumLetterOffsets[index + 1] - mediumLetterOffsets[index]), 16, Sprite.TRANS_NONE);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // This runs even if the try block above failed part way, so setupViewport and the lines
        // after it rely on the loaded objects.
        setupViewport();
        perspectiveCamera.getTranslation(cameraTranslation);
        cameraX = cameraTranslation[0];
        cameraY = cameraTranslation[1];
        cameraX = 0;
        cameraY = 0;
        // Clears the background to black.
        background.setColor(0);
        mainWorld.setBackground(background);
        // Every car gets the same translation and scale, so switching cars keeps the model in the
        // same spot.
        m3GtrMesh.setTranslation(0F, 0F, 2.0F);
        m3GtrMesh.setScale(0.14F, 0.14F, 0.14F);
        m3Mesh.setTranslation(0F, 0F, 2.0F);
        m3Mesh.setScale(0.14F, 0.14F, 0.14F);
        m5Mesh.setTranslation(0F, 0F, 2.0F);
        m5Mesh.setScale(0.14F, 0.14F, 0.14F);
        m6Mesh.setTranslation(0F, 0F, 2.0F);
        m6Mesh.setScale(0.14F, 0.14F, 0.14F);
        m539Mesh.setTranslation(0F, 0F, 2.0F);
        m539Mesh.setScale(0.14F, 0.14F, 0.14F);
        m346Mesh.setTranslation(0F, 0F, 2.0F);
        m346Mesh.setScale(0.14F, 0.14F, 0.14F);
        // translate adds to the platform's existing translation, whereas the cars use
        // setTranslation, which replaces it.
        platformMesh.setScale(0.125F, 0.125F, 0.125F);
        platformMesh.translate(6.7F, -2.4F, -4F);
        garageMesh.setTranslation(0F, 0F, -1F);
        garageMesh.setScale(0.35F, 0.35F, 0.35F);
        // Rotates the garage a quarter turn about Z to line it up with the cars.
        garageMesh.postRotate(90F, 0F, 0F, 1F);
        // postRotate composes with the 90-degree X orientation that setupViewport set earlier, so
        // the camera ends at 70 degrees about X. If the order were swapped, setOrientation would
        // erase this tilt.
        perspectiveCamera.setTranslation(0F, -20F, 7F);
        perspectiveCamera.postRotate(-20F, 1F, 0F, 0F);
        Bimmer.getInstance().quickRace = false;
        // Rebuilds coins from the two stored bytes. For example, state[0]=1 and state[1]=25 give
        // 125.
        coins = SettingsStore.getInstance().state[0] * 100 + SettingsStore.getInstance().state[1];
        // Digit slots hold 100 + digit for a glyph, 0 for blank
        if (coins == 0) {
            currentScreen.cashText[5] = 0;
            currentScreen.cashText[6] = 0;
            currentScreen.cashText[7] = 0;
            currentScreen.cashText[8] = 0;
            currentScreen.cashText[9] = 0;
            currentScreen.cashText[10] = 100;
        }
        // For example, 7 coins sets cashText[7] to 107 and slots 8 to 10 to 100.
        if (coins < 10 && coins > 0) {
            currentScreen.cashText[5] = 0;
            currentScreen.cashText[6] = 0;
            currentScreen.cashText[7] = 100 + coins;
            currentScreen.cashText[8] = 100;
            currentScreen.cashText[9] = 100;
            currentScreen.cashText[10] = 100;
            return;
        }
        // For example, 45 coins gives cashText[6]=104 and cashText[7]=105.
        if (coins >= 10 && coins < 100) {
            currentScreen.cashText[5] = 0;
            currentScreen.cashText[6] = 100 + coins / 10;
            currentScreen.cashText[7] = 100 + coins % 10;
            currentScreen.cashText[8] = 100;
            currentScreen.cashText[9] = 100;
            currentScreen.cashText[10] = 100;
            return;
        }
        // For example, 245 coins gives 102, 104 and 105 in slots 5 to 7. A total of 1000 or more
        // matches no branch and leaves cashText unchanged.
        if (coins >= 100 && coins < 1000) {
            currentScreen.cashText[5] = 100 + coins / 100;
            currentScreen.cashText[6] = 100 + coins % 100 / 10;
            currentScreen.cashText[7] = 100 + coins % 10;
            currentScreen.cashText[8] = 100;
            currentScreen.cashText[9] = 100;
            currentScreen.cashText[10] = 100;
            return;
        }
    }

    private void setupViewport() {
        // Both sizes come from getHeight, so the starting ratio is exactly 1.
        viewportWidth = getHeight();
        viewportHeight = getHeight();
        activeCamera = mainWorld.getActiveCamera();
        // Camera.GENERIC has no aspect ratio to fit. For the other projections, projectionInfo[1]
        // holds the aspect ratio.
        if (activeCamera.getProjection(projectionInfo) != Camera.GENERIC) {
            // This is int division, so the ratio is a whole number before it becomes a float.
            aspectRatio = viewportWidth / viewportHeight;
            // With the perspective set in loadAssets, projectionInfo[1] is 1. A ratio of 1 is not
            // below 1, so the else branch runs and viewportWidth becomes viewportHeight times 1.
            if (aspectRatio < projectionInfo[1]) {
                viewportHeight = (int) (viewportWidth / projectionInfo[1]);
                getHeight();
            } else {
                viewportWidth = (int) (viewportHeight * projectionInfo[1]);
                getWidth();
            }
        }
        // setOrientation replaces any earlier camera orientation. loadAssets then adds its -20
        // degree tilt on top of this.
        perspectiveCamera.setOrientation(90F, 1F, 0F, 0F);
    }

    protected final void paint(Graphics graphics) {
        // The rotation accumulates once per paint, so the spin rate follows how often paint runs.
        garageMesh.postRotate(spinSpeed, 0F, 0F, 1F);
        carGroup.postRotate(spinSpeed, 0F, 0F, 1F);
        // Clears the whole canvas with the current color before the 3D pass.
        graphics.fillRect(0, 0, getWidth(), getHeight());
        // bindTarget must be paired with releaseTarget before any 2D drawing, so the overlay below
        // is drawn on top of the rendered scene.
        graphics3D.bindTarget(graphics);
        // The viewport is a square of side getWidth, starting at y 44, which matches the camera's
        // aspect ratio of 1.
        graphics3D.setViewport(0, 44, getWidth(), getWidth());
        graphics3D.render(mainWorld);
        graphics3D.releaseTarget();
        // Anchor 20 is TOP|LEFT (16 + 4), so each x,y is the image's top-left corner.
        graphics.drawImage(menuUpImage, 4, 0, 20);
        graphics.drawImage(menuDownImage, 0, 161, 20);
        graphics.drawImage(arrowLeftImage, 5, 21, 20);
        graphics.drawImage(arrowRightImage, 117, 21, 20);
        textWidth = 0;
        int index;
        // Layout codes are read as follows. 0 is a 3-pixel gap. 1 to 26 select letter glyph
        // mediumLetters[code-1]. 100 selects mediumDigits[0]. 100+k selects mediumDigits[k]. The
        // width must be summed before drawing, so the row can be centred.
        for (index = 0; index < topRowLayout[carIndex].length; index++) {
            if (topRowLayout[carIndex][index] != 0 && topRowLayout[carIndex][index] < 100) {
                // The letter glyph width is mediumLetterOffsets[c] - mediumLetterOffsets[c-1]. Code
                // 2 gives 509 - 502, which is 7 pixels.
                textWidth += mediumLetterOffsets[topRowLayout[carIndex][index]] - mediumLetterOffsets[topRowLayout[carIndex][index] - 1];
            } else if (topRowLayout[carIndex][index] >= 100) {
                if (topRowLayout[carIndex][index] == 100) {
                    textWidth += mediumDigitOffsets[10] - mediumDigitOffsets[9];
                } else {
                    // For codes above 100 the advance comes from mediumDigitOffsets[k] -
                    // mediumDigitOffsets[k-1], the slice mediumDigits[k] was cut from.
                    textWidth += mediumDigitOffsets[topRowLayout[carIndex][index] - 100] - mediumDigitOffsets[(topRowLayout[carIndex][index] - 100) - 1];
                }
            } else {
                textWidth += 3;
            }
        }

        // Centers the row in 132 pixels, offset by 2. For example, a width of 60 gives x = 2 + 36
        // = 38.
        textX = 2 + (132 - textWidth) / 2;
        graphics.setColor(255, 0, 0);
        for (index = 0; index < topRowLayout[carIndex].length; index++) {
            if (topRowLayout[carIndex][index] != 0 && topRowLayout[carIndex][index] < 100) {
                // Letter code c draws mediumLetters[c-1], the slice that starts at
                // mediumLetterOffsets[c-1].
                graphics.drawImage(mediumLetters[topRowLayout[carIndex][index] - 1], textX, 35, 20);
                textX += mediumLetterOffsets[topRowLayout[carIndex][index]] - mediumLetterOffsets[topRowLayout[carIndex][index] - 1];
            } else if (topRowLayout[carIndex][index] >= 100) {
                if (topRowLayout[carIndex][index] == 100) {
                    graphics.drawImage(mediumDigits[topRowLayout[carIndex][index] - 100], textX, 35, 20);
                    textX += mediumDigitOffsets[10] - mediumDigitOffsets[9];
                } else {
                    graphics.drawImage(mediumDigits[topRowLayout[carIndex][index] - 100], textX, 35, 20);
                    textX += mediumDigitOffsets[topRowLayout[carIndex][index] - 100] - mediumDigitOffsets[(topRowLayout[carIndex][index] - 100) - 1];
                }
            } else {
                textX += 3;
            }
        }

        textWidth = 0;
        // The second name row follows the same two-pass measure-then-draw rules, drawn at y 50.
        for (index = 0; index < bottomRowLayout[carIndex].length; index++) {
            if (bottomRowLayout[carIndex][index] != 0 && bottomRowLayout[carIndex][index] < 100) {
                textWidth += mediumLetterOffsets[bottomRowLayout[carIndex][index]] - mediumLetterOffsets[bottomRowLayout[carIndex][index] - 1];
            } else if (bottomRowLayout[carIndex][index] >= 100) {
                if (bottomRowLayout[carIndex][index] == 100) {
                    textWidth += mediumDigitOffsets[10] - mediumDigitOffsets[9];
                } else {
                    textWidth += mediumDigitOffsets[bottomRowLayout[carIndex][index] - 100] - mediumDigitOffsets[(bottomRowLayout[carIndex][index] - 100) - 1];
                }
            } else {
                textWidth += 3;
            }
        }
        
        textX = 2 + (132 - textWidth) / 2;
        graphics.setColor(255, 0, 0);
        for (index = 0; index < bottomRowLayout[carIndex].length; index++) {
            if (bottomRowLayout[carIndex][index] != 0 && bottomRowLayout[carIndex][index] < 100) {
                graphics.drawImage(mediumLetters[bottomRowLayout[carIndex][index] - 1], textX, 50, 20);
                textX += mediumLetterOffsets[bottomRowLayout[carIndex][index]] - mediumLetterOffsets[bottomRowLayout[carIndex][index] - 1];
            } else if (bottomRowLayout[carIndex][index] >= 100) {
                if (bottomRowLayout[carIndex][index] == 100) {
                    graphics.drawImage(mediumDigits[bottomRowLayout[carIndex][index] - 100], textX, 50, 20);
                    textX += mediumDigitOffsets[10] - mediumDigitOffsets[9];
                } else {
                    graphics.drawImage(mediumDigits[bottomRowLayout[carIndex][index] - 100], textX, 50, 20);
                    textX += mediumDigitOffsets[bottomRowLayout[carIndex][index] - 100] - mediumDigitOffsets[(bottomRowLayout[carIndex][index] - 100) - 1];
                }
            } else {
                textX += 3;
            }
        }

        currentScreen.drawText(graphics, currentScreen.garageText, -3, 15);
        graphics.drawImage(charImage, 0, 147, 20);
        // Each group draws eight 3-pixel bars on a 4-pixel step, leaving a 1-pixel gap. In group
        // A, index 7 lands at x 32.
        for (index = 0; index < 8; index++) {
            if (slotRowsA[carIndex][index] == 1) {
                graphics.drawImage(brightBarImage, 4 + index * 4, 155, 20);
            } else {
                graphics.drawImage(dimBarImage, 4 + index * 4, 155, 20);
            }
        }

        for (index = 0; index < 8; index++) {
            if (slotRowsB[carIndex][index] == 1) {
                graphics.drawImage(brightBarImage, 43 + index * 4, 155, 20);
            } else {
                graphics.drawImage(dimBarImage, 43 + index * 4, 155, 20);
            }
        }

        for (index = 0; index < 8; index++) {
            if (slotRowsC[carIndex][index] == 1) {
                graphics.drawImage(brightBarImage, 82 + index * 4, 155, 20);
            } else {
                graphics.drawImage(dimBarImage, 82 + index * 4, 155, 20);
            }
        }

        currentScreen.drawText(graphics, currentScreen.cashText, 15, 50);
        currentScreen.drawText(graphics, currentScreen.backText, 160, 5);
        currentScreen.drawText(graphics, currentScreen.nextText, 160, 42);
        // Centers the text horizontally by subtracting its measured width from the canvas width.
        currentScreen.drawText(graphics, currentScreen.selectCarText, 133, (getWidth() - currentScreen.measureText(currentScreen.selectCarText)) / 2);
        // purchaseChoice (0 or 1) moves both arrows down by 10 pixels per option.
        if (purchasePending) {
            currentScreen.drawText(graphics, currentScreen.buyText, 90, (getWidth() - currentScreen.measureText(currentScreen.buyText)) / 2);
            // At choice 0 the arrows sit at y 96, and at choice 1 they sit at y 106.
            graphics.drawImage(arrowLeftImage, 20, 96 + 10 * purchaseChoice, 20);
            graphics.drawImage(arrowRightImage, 102, 96 + 10 * purchaseChoice, 20);
            currentScreen.drawText(graphics, currentScreen.yesText, 110, (getWidth() - currentScreen.measureText(currentScreen.yesText)) / 2);
            currentScreen.drawText(graphics, currentScreen.noText, 120, (getWidth() - currentScreen.measureText(currentScreen.noText)) / 2);
        }

        // cannotBuyHidden is false only after a select on a car that is neither owned nor
        // affordable. Every car switch sets it again.
        if (!cannotBuyHidden) {
            currentScreen.drawMediumText(graphics, currentScreen.cannotBuyText, 120, (getWidth() - currentScreen.measureMediumText(currentScreen.cannotBuyText)) / 2);
        }

        graphics.setColor(255, 0, 0);
        graphics.setColor(0, 0, 0);
        System.currentTimeMillis();
    }

    public final void keyReleased(int keyCode) {
    }

    /**
     * carIndex wraps within 0..5. Each move enables the new car and disables the car it replaced,
     * so exactly one car mesh renders at a time. The platform and the m3GtrSelected flag are on
     * only at slot 5.
     */
    public final void keyPressed(int keyCode) {
        // The next-car key. Moving onto slot 5 also enables the platform and sets m3GtrSelected.
        if (keyCode == -62 || keyCode == Canvas.KEY_NUM6) {
            if (carIndex < 5) {
                carIndex++;
                // For example, stepping from 4 to 5 enables carMeshes[5], disables carMeshes[4]
                // and shows the platform.
                if (carIndex != 5) {
                    carMeshes[carIndex].setRenderingEnable(true);
                    carMeshes[carIndex - 1].setRenderingEnable(false);
                    platformMesh.setRenderingEnable(false);
                    Bimmer.getInstance().m3GtrSelected = false;
                    cannotBuyHidden = true;
                    purchasePending = false;
                } else {
                    carMeshes[carIndex].setRenderingEnable(true);
                    carMeshes[carIndex - 1].setRenderingEnable(false);
                    platformMesh.setRenderingEnable(true);
                    Bimmer.getInstance().m3GtrSelected = true;
                    cannotBuyHidden = true;
                    purchasePending = false;
                }
            } else {
                // Wrapping from 5 to 0 disables slot 5's mesh and the platform together.
                carIndex = 0;
                carMeshes[0].setRenderingEnable(true);
                carMeshes[5].setRenderingEnable(false);
                platformMesh.setRenderingEnable(false);
                Bimmer.getInstance().m3GtrSelected = false;
                cannotBuyHidden = true;
                purchasePending = false;
            }
        }
        
        // With only two options, both pairs of keys just toggle purchaseChoice, and only while a
        // purchase is pending.
        if ((keyCode == -60 || keyCode == Canvas.KEY_NUM8) && purchasePending) {
            if (purchaseChoice == 1) {
                purchaseChoice = 0;
            } else {
                purchaseChoice = 1;
            }
        }
        
        if ((keyCode == -59 || keyCode == Canvas.KEY_NUM2) && purchasePending) {
            if (purchaseChoice == 1) {
                purchaseChoice = 0;
            } else {
                purchaseChoice = 1;
            }
        }
        
        // The previous-car key. It mirrors the next-car key, and wrapping from 0 lands on slot 5
        // with the platform shown.
        if (keyCode == -61 || keyCode == Canvas.KEY_NUM4) {
            if (carIndex > 0) {
                carIndex--;
                carMeshes[carIndex].setRenderingEnable(true);
                carMeshes[carIndex + 1].setRenderingEnable(false);
                platformMesh.setRenderingEnable(false);
                Bimmer.getInstance().m3GtrSelected = false;
                cannotBuyHidden = true;
                purchasePending = false;
            } else {
                carIndex = 5;
                carMeshes[carIndex].setRenderingEnable(true);
                carMeshes[0].setRenderingEnable(false);
                platformMesh.setRenderingEnable(true);
                Bimmer.getInstance().m3GtrSelected = true;
                cannotBuyHidden = true;
                purchasePending = false;
            }
        }

        // The select key has three outcomes. An unowned car the player can afford opens the
        // prompt. An owned car moves on to track selection. Any other case shows the cannot-buy
        // message. For example, 50 coins on unowned slot 1 (price 45) opens the prompt.
        if (keyCode == -26 || keyCode == Canvas.KEY_NUM5) {
            if (!purchasePending) {
                if (coins >= carPrices[carIndex] && SettingsStore.getInstance().state[carIndex + 2] == 0) {
                    purchasePending = true;
                } else if (SettingsStore.getInstance().state[carIndex + 2] == 1) {
                    // The meshes, fonts and world are released before showTrackSelect, so the next
                    // screen can reuse their memory. After this the canvas can no longer paint.
                    m346Mesh = null;
                    m6Mesh = null;
                    m3Mesh = null;
                    m539Mesh = null;
                    m5Mesh = null;
                    m3GtrMesh = null;
                    platformMesh = null;
                    mediumDigits = null;
                    mediumLetters = null;
                    fontSheet = null;
                    mainWorld = null;
                    Bimmer.getInstance().carName = carNames[carIndex];
                    Bimmer.getInstance().showTrackSelect();
                } else {
                    cannotBuyHidden = false;
                }
            } else {
                // A second select closes the prompt. Only purchaseChoice 0 marks the car owned,
                // deducts its price and saves.
                purchasePending = false;
                if (purchaseChoice == 0) {
                    SettingsStore.getInstance().state[carIndex + 2] = 1;
                    // For example, 125 coins buying slot 2 (price 60) leaves 65, which is stored
                    // as state[0]=0 and state[1]=65.
                    coins -= carPrices[carIndex];
                    // The byte casts hold while coins stays below 12800. The remainder byte is
                    // always 0..99.
                    SettingsStore.getInstance().state[0] = (byte) (coins / 100);
                    SettingsStore.getInstance().state[1] = (byte) (coins % 100);
                    SettingsStore.getInstance().saveState();
                    // A balance of exactly 0 shows blanks and a single 100 code. The range checks
                    // below do not match 0.
                    if (coins == 0) {
                        currentScreen.cashText[5] = 0;
                        currentScreen.cashText[6] = 0;
                        currentScreen.cashText[7] = 0;
                        currentScreen.cashText[8] = 0;
                        currentScreen.cashText[9] = 0;
                        currentScreen.cashText[10] = 100;
                    }
                    if (coins < 10 && coins > 0) {
                        currentScreen.cashText[5] = 0;
                        currentScreen.cashText[6] = 0;
                        currentScreen.cashText[7] = 100 + coins;
                        currentScreen.cashText[8] = 100;
                        currentScreen.cashText[9] = 100;
                        currentScreen.cashText[10] = 100;
                    } else if (coins >= 10 && coins < 100) {
                        currentScreen.cashText[5] = 0;
                        currentScreen.cashText[6] = 100 + coins / 10;
                        currentScreen.cashText[7] = 100 + coins % 10;
                        currentScreen.cashText[8] = 100;
                        currentScreen.cashText[9] = 100;
                        currentScreen.cashText[10] = 100;
                    } else if (coins >= 100 && coins < 1000) {
                        currentScreen.cashText[5] = 100 + coins / 100;
                        currentScreen.cashText[6] = 100 + coins % 100 / 10;
                        currentScreen.cashText[7] = 100 + coins % 10;
                        currentScreen.cashText[8] = 100;
                        currentScreen.cashText[9] = 100;
                        currentScreen.cashText[10] = 100;
                    }
                }
            }
        }

        // Key -1 leaves for the menu without changing any purchase state.
        if (keyCode == -1) {
            Bimmer.getInstance().showMenu();
        }
        
        // Key -4 repeats the select logic, using early returns in place of else branches.
        if (keyCode == -4) {
            if (!purchasePending) {
                if (coins >= carPrices[carIndex] && SettingsStore.getInstance().state[carIndex + 2] == 0) {
                    purchasePending = true;
                    return;
                }
                if (SettingsStore.getInstance().state[carIndex + 2] == 1) {
                    m346Mesh = null;
                    m6Mesh = null;
                    m3Mesh = null;
                    m539Mesh = null;
                    m5Mesh = null;
                    m3GtrMesh = null;
                    platformMesh = null;
                    mediumDigits = null;
                    mediumLetters = null;
                    fontSheet = null;
                    mainWorld = null;
                    Bimmer.getInstance().carName = carNames[carIndex];
                    Bimmer.getInstance().showTrackSelect();
                    return;
                }
                cannotBuyHidden = false;
            } else {
                purchasePending = false;
                // For example, 30 coins buying slot 0 (price 30) leaves 0, which takes the
                // all-blank branch and then falls through the range checks.
                if (purchaseChoice == 0) {
                    SettingsStore.getInstance().state[carIndex + 2] = 1;
                    coins -= carPrices[carIndex];
                    SettingsStore.getInstance().state[0] = (byte) (coins / 100);
                    SettingsStore.getInstance().state[1] = (byte) (coins % 100);
                    SettingsStore.getInstance().saveState();
                    if (coins == 0) {
                        currentScreen.cashText[5] = 0;
                        currentScreen.cashText[6] = 0;
                        currentScreen.cashText[7] = 0;
                        currentScreen.cashText[8] = 0;
                        currentScreen.cashText[9] = 0;
                        currentScreen.cashText[10] = 100;
                    }
                    if (coins < 10 && coins > 0) {
                        currentScreen.cashText[5] = 0;
                        currentScreen.cashText[6] = 0;
                        currentScreen.cashText[7] = 100 + coins;
                        currentScreen.cashText[8] = 100;
                        currentScreen.cashText[9] = 100;
                        currentScreen.cashText[10] = 100;
                        return;
                    }
                    if (coins >= 10 && coins < 100) {
                        currentScreen.cashText[5] = 0;
                        currentScreen.cashText[6] = 100 + coins / 10;
                        currentScreen.cashText[7] = 100 + coins % 10;
                        currentScreen.cashText[8] = 100;
                        currentScreen.cashText[9] = 100;
                        currentScreen.cashText[10] = 100;
                        return;
                    }
                    if (coins >= 100 && coins < 1000) {
                        currentScreen.cashText[5] = 100 + coins / 100;
                        currentScreen.cashText[6] = 100 + coins % 100 / 10;
                        currentScreen.cashText[7] = 100 + coins % 10;
                        currentScreen.cashText[8] = 100;
                        currentScreen.cashText[9] = 100;
                        currentScreen.cashText[10] = 100;
                        return;
                    }
                }
            }
        }
    }
}
