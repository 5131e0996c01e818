/*
 * Builds and runs the main menu. show() loads saved progress and audio settings, starts a
 * quarter-second timer, builds animated sprites and buttons, then installs input. Every frame
 * renderScene clears to the background colour and updates each entry of sprites in order, which
 * both draws them and advances the timer. Touches are converted to world coordinates and sent to
 * either the menu listener list or the popup listener list. Starting a level may first show a
 * platform ad or this screen's own ad popup, whose countdown is run by timer ticks; launchLevel
 * then passes control through LevelLauncher and LevelLaunchTask to a LoadingScreen.
 */
package talvaren.game.magabricksbreaker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import easing.CircIn;
import easing.ElasticInOut;
import easing.ElasticOut;

import ui.actor.InputHandler;
import ui.actor.InputListeners.ClickListener;
import ui.actor.NumberLabel;
import ui.actor.SpriteActor;
import ui.actor.Timer;
import ui.actor.ToggleSprite;
import ui.actor.ToggleSprite.ToggleState;
import ui.actor.TouchActor;
import ui.actor.Tween.TweenListener;
import ui.actor.Updatable;
import ui.actor.Vector2;
import ui.actor.Vector3;
import ui.actor.Vector5;

/**
 * Main menu screen. Its lists are filled in show(), and its 250 ms timer ticks drive both the ad
 * re-check and the countdown from the ad popup into a level.
 */
class MenuScreen extends ScreenAdapter implements Timer.TickListener {

	/**
	 * Log tag passed to every Gdx.app.log call in this screen.
	 */
	private static final String TAG = "TemplateScreen";

	/**
	 * Every entry gets update(delta) once per frame in insertion order, so the order of adding
	 * sets the order of drawing. Null until show() runs, so no builder may be called earlier.
	 */
	private Array<Updatable> sprites;

	/**
	 * Touch events go to this list while adPopupShown is false and to popupTouchListeners once it is
	 * true. Each event goes to exactly one of the two lists.
	 */
	private Array<InputHandler> touchListeners;
	/**
	 * Filled only by showAdPopup with the ads button and the close button; while adPopupShown is
	 * true these are the only touch targets.
	 */
	private Array<InputHandler> popupTouchListeners;
	/**
	 * Package-private because LevelLaunchTask pauses it; it lives in sprites, so it only advances
	 * while renderScene updates that list.
	 */
	Timer timer;

	final BricksGame game;

	OrthographicCamera camera;
	Viewport viewport;
	/**
	 * Built by addLevelButton; adIcon stays null unless that button carries the ad path. Each call
	 * reassigns these fields, so they always refer to the last level button built.
	 */
	SpriteActor playLevelText, adIcon;
	NumberLabel levelNumber;
	/**
	 * Selects which touch list receives input; showAdPopup sets it to true.
	 */
	private boolean adPopupShown = false;
	/**
	 * Loaded from the game config in loadLastClearedLevel; it decides whether a level button is
	 * built and how the settings row is laid out.
	 */
	private int lastClearedLevel = 0;
	/**
	 * While true, every quarter tick calls recheckAds until an ad is ready.
	 */
	private boolean needAdsRecheck = false;
	/**
	 * countingDown and countdown run the popup timeout: showAdPopup sets them to true and 15, each
	 * quarter tick subtracts 0.25, and launchLevel clears both.
	 */
	private boolean countingDown = false;
	private float countdown = 0;
	/**
	 * Loaded from config by loadSettings; playMusic and playSound check these before every play.
	 */
	private boolean soundOn = false;
	private boolean musicOn = false;

	/**
	 * Both are fetched in loadMusic, so stopAllAudio and the music button rely on show() having
	 * run first.
	 */
	private Music bgm;
	private Sound tapSound;

	// background color
	private float bgRed = 0f;
	/**
	 * Defaults to opaque black, but the constructor overwrites all four from Colors.BACKGROUND;
	 * used for glClearColor and to tint the level labels.
	 */
	private float bgGreen = 0f;
	private float bgBlue = 0f;
	private float bgAlpha = 1f;

	/**
	 * The camera and viewport take their world size from game.getGameConfig(). The background colour
	 * is read here, before show(), because the level labels are tinted with it.
	 */
	public MenuScreen(final BricksGame game) {
		this.game = game;

		camera = new OrthographicCamera();
		// false keeps the y axis pointing up, with the origin at the bottom-left.
		camera.setToOrtho(false, game.getGameConfig().getWorldWidth(), game.getGameConfig().getWorldHeight());

		// FitViewport keeps the world's aspect ratio and letterboxes any leftover screen space;
		// toWorldCoords relies on it to map touches.
		viewport = new FitViewport(game.getGameConfig().getWorldWidth(), game.getGameConfig().getWorldHeight(), camera);
		Gdx.app.log(TAG, "camera:Orthographic,viewport width="
				+ viewport.getWorldWidth() + ",height=" + viewport.getWorldHeight());

		// catch the back key
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
		loadClearColor();
	}

	/**
	 * Adds the sound toggle. The sprite starts in DEFAULT when sound is on and TOGGLED when off,
	 * and the click handler maps the state back the same way and saves it.
	 */
	private void addSoundButton(float x, float y, final Array<Vector3> gradient) {
		final ToggleSprite soundButton = new ToggleSprite(game.getAssets().get("img/btnSoundOn.png", Texture.class),
				game.getAssets().get("img/btnSoundOff.png", Texture.class), viewport, game.getBatch(), x, y);
		soundButton.setState(isSoundOn() ? ToggleState.DEFAULT : ToggleState.TOGGLED);
		soundButton.setTouchUpListener(new ClickListener() {

			@Override
			public void clicked(float x, float y, int pointer, int button) {
				if (soundButton.getState() == ToggleState.DEFAULT) {
					setSoundOn(true, true);
				} else {
					setSoundOn(false, true);
				}
				// Played after the setting changes, so the tap is heard only when sound is now on.
				playClick(tapSound);
			}

		});
		// The same gradient instance is passed to every button in the row built by layoutMenu.
		soundButton.setScalePoints(gradient);
		sprites.add(soundButton);
		touchListeners.add(soundButton);
	}

	/**
	 * Lays out the settings row at a spacing of 186.66667 from startX; order++ gives the first
	 * button an offset of 0. Below level 50, three buttons start at 293.33334 (x = 293.33, 480,
	 * 666.67). From level 50 the like button is inserted and the row starts at 200 (x = 200,
	 * 386.67, 573.33, 760).
	 */
	private void layoutMenu(final int lastClearedLevel) {
		final float startX = lastClearedLevel < 50 ? 293.33334f : 200f;
		final float menuY = game.offsetFromTop(1732f);
		final Array<Vector3> gradient = new Array<Vector3>();
		gradient.add(new Vector3(0.1f, 0.1f, 0f), new Vector3(1f, 1f, 0.5f));
		int order = 0;

		addMusicButton(186.66667f * order++ + startX, menuY, gradient);
		addSoundButton(186.66667f * order++ + startX, menuY, gradient);
		if (lastClearedLevel >= 50) {
			addLikeButton(186.66667f * order++ + startX, menuY, gradient);
		}
		addShareButton(186.66667f * order++ + startX, menuY, gradient);
	}

	/**
	 * Faint logo at y 76, centred horizontally; no tween is set, so it keeps 0.3 alpha.
	 */
	private void addLogo() {
		final SpriteActor logo = new SpriteActor(game.getAssets().get("img/txt_talvaren.png", Texture.class), 0f, 76f);
		logo.setBatch(game.getBatch());
		logo.setCenterX(game.getViewportWidth() / 2f);
		logo.setAlpha(0.3f);
		sprites.add(logo);
	}

	/**
	 * Builds 18 bars. Bars 0 to 8 are 16x200 vertical bars stepping right by 32 from x 80 (80 to
	 * 336) at one height. Bars 9 to 17 are 100x16 horizontal bars near the right edge, stepping
	 * down by 32 (0 to 256 below offsetFromTop(80)).
	 */
	private void addFrameBars() {
		for (int i = 0; i < 18; i++) {
			final SpriteActor bar = new SpriteActor(game.getAssets().get("img/rect_18x18.png", Texture.class),
					i < 9 ? (i * 32 + 80f) : game.getViewportWidth() - 100f, i < 9 ? game.offsetFromTop(200f) : game.offsetFromTop(80f) - (i - 9) * 32f);
			bar.setBatch(game.getBatch());
			if (i < 9) {
				bar.setSize(16f, 200f);
			} else {
				bar.setSize(100f, 16f);
			}

			bar.setOriginCenter();
			bar.setColor(new Color(128));

			final Array<Vector5> gradient = new Array<Vector5>();
			// The last point's fifth value grows by 0.13 per bar (0.6 for bar 0, 2.81 for bar 17),
			// so the bars' gradients are staggered.
			gradient.add(new Vector5(0f, 0f, 0f, 0.5f, 0f), new Vector5(0f, 0f, 0f, 0.1f, 0.3f), new Vector5(1f, 1f, 1f, 0.5f, 0.6f + 0.13f * i));
			bar.applyColorPoints(gradient, CircIn.getInstance());
			// The column index is reused as a flag recording which colour the next tween heads
			// for; it is flipped each time the red tween ends.
			bar.setColumnIndex(0);
			bar.setRedListener(new TweenListener() {

				@Override
				public void onStart(float value) {
				}

				@Override
				public void onUpdate(float previous, float current) {
				}

				@Override
				public void onEnd(float previous, float current) {
					// Ping-pong: at index 0 the bar next heads to black, at index 1 back to white,
					// so it keeps pulsing for as long as it is updated.
					if (bar.getColumnIndex() == 0) {
						bar.setColumnIndex(1);
						bar.setColorPoint(0f, 0f, 0f, 0.5f, 15.666f, CircIn.getInstance());

					} else {
						bar.setColumnIndex(0);
						bar.setColorPoint(1f, 1f, 1f, 0.5f, 15.666f, CircIn.getInstance());

					}
				}
			});
			sprites.add(bar);
		}
	}

	/**
	 * Add order is draw order: frame bars at the back, then title, shapes, logo, level buttons,
	 * and the settings row on top. Must run after loadProgress because the level buttons and the
	 * row depend on the loaded level and toggle states.
	 */
	private void buildMenu() {
		addFrameBars();
		addTitle();
		addDecorativeShapes();
		addLogo();

		addLevelButtons();

		layoutMenu(getLastClearedLevel());
	}

	/**
	 * The title starts at 1.2 scale and 0.2 alpha and tweens to scale 1 and full alpha.
	 */
	private void addTitle() {
		final SpriteActor title = new SpriteActor(game.getAssets().get("img/titleText.png", Texture.class), 0f, game.offsetFromTop(815.725f));
		title.setBatch(game.getBatch());
		title.setCenterX(game.getViewportWidth() / 2f);
		title.setScale(1.2f);
		title.setAlpha(0.2f);
		title.setScalePoint(1f, 1f, 1f);
		title.setAlphaPoint(1f, 0.5f);
		sprites.add(title);
	}

	/**
	 * Places four shapes 88 units off a centre point at offsetFromTop(440): circle and ring
	 * upper-left, triangle upper-right, rect lower-left, brick circle lower-right.
	 */
	private void addDecorativeShapes() {
		final float centerX = game.getViewportWidth() / 2f;
		final float centerY = game.offsetFromTop(440f);
		// The circle starts at the top of the viewport and drops in through the ElasticOut tween
		// set below.
		final SpriteActor circle = new SpriteActor(game.getAssets().get("img/circle_52px.png", Texture.class), 0f, game.getViewportHeight());
		circle.setBatch(game.getBatch());
		final SpriteActor circleLine = new SpriteActor(game.getAssets().get("img/circleLine_100px.png", Texture.class), 0f, 0f);
		circleLine.setBatch(game.getBatch());
		final SpriteActor brickRect = new SpriteActor(game.getAssets().get("img/brickRect.png", Texture.class), 0f, 0f);
		brickRect.setBatch(game.getBatch());
		final SpriteActor brickCircle = new SpriteActor(game.getAssets().get("img/brickCircle.png", Texture.class), 0f, 0f);
		brickCircle.setBatch(game.getBatch());
		final SpriteActor brickTri1 = new SpriteActor(game.getAssets().get("img/brickTri1.png", Texture.class), 0f, 0f);
		brickTri1.setBatch(game.getBatch());

		circle.setColor(Colors.CIRCLE);
		circleLine.setColor(Colors.CIRCLE_LINE);
		circleLine.setAlpha(0f);
		brickRect.setColor(Colors.BRICK_RECT);
		brickCircle.setColor(Colors.BRICK_CIRCLE);
		brickTri1.setColor(Colors.BRICK_TRIANGLE);

		circle.setCenterX(centerX - 88f);
		circleLine.setPosition(centerX - 88f, centerY + 88f);
		// The target y subtracts half the height so that the circle's centre lands at centerY +
		// 88.
		circle.setYPoint(centerY + 88f - circle.getHeight() / 2f, 0.87f, ElasticOut.getInstance());
		circle.setYListener(new TweenListener() {

			@Override
			public void onStart(float value) {
			}

			@Override
			public void onUpdate(float previous, float current) {
			}

			@Override
			public void onEnd(float previous, float current) {
				// the ring appears once the circle has landed
				sprites.add(circleLine);
				// Starts the ring's scale pulse and fades it in from the 0 alpha set above.
				circleLine.setScalePoint(1.2f, 1.2f, 1f);
				circleLine.setAlphaPoint(1f, 2f);
			}
		});
		circleLine.setScaleXListener(new TweenListener() {

			@Override
			public void onStart(float value) {
			}

			@Override
			public void onUpdate(float previous, float current) {
			}

			@Override
			public void onEnd(float previous, float current) {
				// Ping-pong between 1.2 and 1: a finished grow starts a shrink and vice versa, so
				// the ring pulses indefinitely.
				if (current > 1f) {
					circleLine.setScalePoint(1f, 1f, 1f);
				} else {
					circleLine.setScalePoint(1.2f, 1.2f, 1f);
				}
			}
		});

		brickRect.setPosition(centerX - 88f, centerY - 88f);
		brickCircle.setPosition(centerX + 88f, centerY - 88f);
		brickTri1.setPosition(centerX + 88f, centerY + 88f);

		final Array<Vector2> alphaPoints = new Array<Vector2>();
		// The same points go to all three bricks, so they fade in together.
		alphaPoints.add(new Vector2(0.2f, 0), new Vector2(1f, 3f));
		brickRect.setAlphaPoints(alphaPoints);
		brickTri1.setAlphaPoints(alphaPoints);
		brickCircle.setAlphaPoints(alphaPoints);

		// circleLine is left out here; it joins sprites only when the circle lands, so it draws
		// above these.
		sprites.add(circle, brickCircle, brickRect, brickTri1);
	}

	/**
	 * Play always starts level 1, without the ad path.
	 */
	private void addPlayButton() {
		final TouchActor playButton = new TouchActor(game.getAssets().get("img/btnHomePlay.png", Texture.class), viewport,
				game.getBatch(), 0f, game.offsetFromTop(1095f));
		playButton.setCenterX(game.getViewportWidth() / 2f);
		playButton.setPressedScale(1.1f);
		playButton.setTouchUpListener(new ClickListener() {

			@Override
			public void clicked(float x, float y, int pointer, int button) {
				playClick(tapSound);
				Gdx.app.log(TAG, "on Play button tab");
				startGame(1, false);
			}

		});
		playButton.setAlpha(0.1f);
		playButton.setAlphaPoint(1f, 1f);
		sprites.add(playButton);
		touchListeners.add(playButton);
	}

	/**
	 * A second button resumes near the last cleared level, and is built only when that level is
	 * above 1. Both branches use game.roundScore for the level; isAboveThreshold only decides
	 * whether the button carries the ad path.
	 */
	private void addLevelButtons() {
		addPlayButton();
		if (getLastClearedLevel() > 1) {
			final int level;
			final boolean withAd;
			if (game.isAboveThreshold(getLastClearedLevel())) {
				level = game.roundScore(getLastClearedLevel());
				withAd = true;
			} else {
				level = game.roundScore(getLastClearedLevel());
				withAd = false;
			}
			addLevelButton(level, withAd);
		}
	}

	/**
	 * Builds the resume button plus its label and number. The anonymous subclass scales those
	 * extras along with the button whenever its selection changes.
	 */
	private void addLevelButton(final int level, final boolean withAd) {
		final TouchActor levelButton = new TouchActor(game.getAssets().get("img/btnBlankPinkGreen.png", Texture.class),
				viewport,
				game.getBatch(), 0f, game.offsetFromTop(1284f)) {
			@Override
			public void setSelected(boolean selected) {
				super.setSelected(selected);
				updateLevelButtonScale(selected);
			}
		};
		levelButton.setCenterX(game.getViewportWidth() / 2f);
		levelButton.setPressedScale(1.1f);
		levelButton.setTouchUpListener(new ClickListener() {

			@Override
			public void clicked(float x, float y, int pointer, int button) {
				playClick(tapSound);
				Gdx.app.log(TAG, "Go to game of level " + level + " with Add" + withAd);
				startGame(level, withAd);
			}

		});
		levelButton.setAlpha(0.1f);
		levelButton.setAlphaPoint(1f, 1f);
		sprites.add(levelButton);
		touchListeners.add(levelButton);

		playLevelText = new SpriteActor(game.getAssets().get("img/txt_PlayLevel.png", Texture.class), 0f, 0f);
		playLevelText.setBatch(game.getBatch());
		playLevelText.setCenterY(levelButton.getCenterY() - 5.075f);
		levelNumber = new NumberLabel(game.getNumTextures("img/centuryGothic42Num"), level, 0f, 0f);
		levelNumber.setBatch(game.getBatch());
		levelNumber.setCenterY(levelButton.getCenterY());
		playLevelText.setColor(bgRed, bgGreen, bgBlue, bgAlpha);
		levelNumber.setColor(bgRed, bgGreen, bgBlue, bgAlpha);

		// With an ad, the icon sits 54 from the button's left, the label at 196 and the number 23
		// after the label. Without one, the label, the 23 gap and the number are centred as a
		// group.
		if (withAd) {
			adIcon = new SpriteActor(game.getAssets().get("img/icoAd.png", Texture.class), levelButton.getX() + 54f, 0f);
			adIcon.setBatch(game.getBatch());
			adIcon.setCenterY(levelButton.getCenterY());
			playLevelText.setX(levelButton.getX() + 196f);
			levelNumber.setX(playLevelText.getX() + playLevelText.getWidth() + 23f);
			adIcon.setAlpha(0.1f);
			adIcon.setAlphaPoint(1f, 1f);
			sprites.add(adIcon);
		} else {
			// Example: a label 300 wide and a number 60 wide on a 1080-wide viewport give a total
			// of 383, label x 348.5 and number x 671.5.
			float total = playLevelText.getWidth() + levelNumber.computeWidth() + 23f;
			float centerX = (game.getViewportWidth() - total) / 2f;
			float x2 = playLevelText.getWidth() + centerX + 23f;
			playLevelText.setX(centerX);
			levelNumber.setX(x2);
		}
		playLevelText.setAlpha(0.1f);
		playLevelText.setAlphaPoint(1f, 1f);
		levelNumber.setAlpha(0.1f);
		levelNumber.setAlphaPoint(1f, 1f);
		sprites.add(playLevelText, levelNumber);
	}

	/**
	 * bgm starts only if loadSettings, run earlier in show(), found music on.
	 */
	private void loadMusic() {
		bgm = game.getAssets().get("music/bgm.ogg", Music.class);
		tapSound = game.getAssets().get("sound/btnTap.ogg", Sound.class);
		playMusic(bgm, true, 1f);
	}

	private void loadClearColor() {
		bgRed = Colors.BACKGROUND.r;
		bgGreen = Colors.BACKGROUND.g;
		bgBlue = Colors.BACKGROUND.b;
		bgAlpha = Colors.BACKGROUND.a;
	}

	/**
	 * Level before settings; both must finish before loadMusic and buildMenu in show(), which read
	 * them.
	 */
	private void loadProgress() {
		loadLastClearedLevel();
		loadSettings();
	}

	private void loadLastClearedLevel() {
		final int lastClearedLevel = game.getGameConfig().getLastClearedLevel();
		Gdx.app.log(TAG, ">> Load last cleared level = " + lastClearedLevel);
		// A stored level of 0 counts as a first run.
		setFirstRun(lastClearedLevel == 0);
		setLastClearedLevel(lastClearedLevel);
	}

	/**
	 * save is false so values just read are not written back and flushed.
	 */
	private void loadSettings() {
		setMusicOn(game.getGameConfig().isMusicOn(), false);
		setSoundOn(game.getGameConfig().isSoundOn(), false);
	}

	/**
	 * Does nothing while music is off; the music button calls it again when music is turned on.
	 */
	private void playMusic(Music music, boolean loop, float volume) {
		if (isMusicOn()) {
			music.setLooping(loop);
			music.setVolume(volume);
			music.play();
		}
	}

	private void playClick(Sound sound) {
		playSound(sound, 1f);
	}

	/**
	 * Each call starts a new playback of the sound, as long as sound is on.
	 */
	private void playSound(Sound sound, float volume) {
		if (isSoundOn()) {
			sound.play(volume);
		}
	}

	/**
	 * Called from onQuarter while needAdsRecheck is true. Once either ad type is ready, the flag
	 * is cleared so this runs once, and a level button with the ad path is added on top of
	 * whatever sprites already holds.
	 */
	private void recheckAds() {
		if (game.isInterstitialReady() || game.isRewardedReady()) {
			Gdx.app.log(TAG, "Re-check Admob Ads->loaded @" + timer.getElapsed());
			setNeedAdsRecheck(false);
			addLevelButton(game.roundScore(getLastClearedLevel()), true);
		}
	}

	/**
	 * The timer is added to sprites before buildMenu, so it updates first each frame; its ticks
	 * call onQuarter, onHalf and onSecond on this screen.
	 */
	private void createTimer() {
		timer = new Timer();
		timer.start();
		timer.setListener(this);
		sprites.add(timer);
	}

	/**
	 * Installs two processors in order: a GestureDetector whose handlers forward to the active
	 * list, then an InputAdapter. Gesture events map longPress to mouseMoved and tap to touchUp.
	 * The adapter forwards raw touchDown to dragged and touchDragged to tapped, with the
	 * coordinates cast to int.
	 */
	private void initInput() {
		InputMultiplexer multiplexer = new InputMultiplexer();
		multiplexer.addProcessor(new GestureDetector(new GestureDetector.GestureAdapter() {

			@Override
			public boolean longPress(float x, float y) {
				final com.badlogic.gdx.math.Vector2 worldCoords = toWorldCoords(x, y);
				// Coordinates are converted to world space before dispatch. The active list
				// depends on adPopupShown at the moment of each event.
				for (InputHandler listener : isAdPopupShown() ? popupTouchListeners : touchListeners) {
					listener.mouseMoved(worldCoords.x, worldCoords.y);
				}
				return super.longPress(x, y);
			}

			@Override
			public boolean touchDown(float x, float y, int pointer, int button) {
				final com.badlogic.gdx.math.Vector2 worldCoords = toWorldCoords(x, y);
				for (InputHandler listener : isAdPopupShown() ? popupTouchListeners : touchListeners) {
					listener.touchDown(worldCoords.x, worldCoords.y, pointer, button);
				}
				// GestureAdapter returns false, so the raw touchDown also reaches the InputAdapter
				// below.
				return super.touchDown(x, y, pointer, button);
			}

			@Override
			public boolean tap(float x, float y, int pointer, int button) {
				final com.badlogic.gdx.math.Vector2 worldCoords = toWorldCoords(x, y);
				for (InputHandler listener : isAdPopupShown() ? popupTouchListeners : touchListeners) {
					listener.touchUp(worldCoords.x, worldCoords.y, pointer, button);
				}
				return super.tap(x, y, pointer, button);
			}

			@Override
			public boolean fling(float x, float y, int pointer) {
				return super.fling(x, y, pointer);
			}
		}));
		multiplexer.addProcessor(new InputAdapter() {

			@Override
			public boolean keyUp(int keycode) {
				switch (keycode) {
					// back key
					case Input.Keys.BACK:
						Gdx.app.log(TAG, "Input.Keys.BACK : Key up");
						// Returning true consumes the back key; together with setCatchKey, the
						// system does not act on it either.
						return true;
				}
				return false;
			}

			@Override
			public boolean keyTyped(char character) {
				// Logs every typed character; returning false leaves the event unconsumed.
				Gdx.app.log(TAG, String.valueOf(character));
				return false;
			}

			@Override
			public boolean keyDown(int keycode) {
				switch (keycode) {
					// back key
					case Input.Keys.BACK:
						Gdx.app.log(TAG, "Input.Keys.BACK : Key down");

						return true;
				}
				return false;
			}

			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) {
				final com.badlogic.gdx.math.Vector2 worldCoords = toWorldCoords(screenX, screenY);
				for (InputHandler listener : isAdPopupShown() ? popupTouchListeners : touchListeners) {
					listener.dragged((int) worldCoords.x, (int) worldCoords.y, pointer, button);
				}
				return false;
			}

			@Override
			public boolean touchDragged(int screenX, int screenY, int pointer) {
				final com.badlogic.gdx.math.Vector2 worldCoords = toWorldCoords(screenX, screenY);
				for (InputHandler listener : isAdPopupShown() ? popupTouchListeners : touchListeners) {
					listener.tapped((int) worldCoords.x, (int) worldCoords.y, pointer);
				}
				return false;
			}

			@Override
			public boolean touchUp(int screenX, int screenY, int pointer, int button) {
				// Raw releases are not forwarded; listeners get touchUp only through the gesture
				// tap above.
				return false;
			}

			@Override
			public boolean scrolled(float x, float y) {
				return false;
			}

			@Override
			public boolean mouseMoved(int screenX, int screenY) {
				return false;
			}

		});
		// Replaces whatever input processor was set before.
		Gdx.input.setInputProcessor(multiplexer);
	}

	/**
	 * Stops the countdown so onQuarter cannot launch twice, pauses the timer, and drops all input
	 * so no further tap can start a second launch. The new thread just hands LevelLaunchTask to
	 * postRunnable, so the screen switch itself runs on the render thread.
	 */
	private void launchLevel(int level) {
		countingDown = false;
		countdown = 0f;
		timer.pause();
		Gdx.input.setInputProcessor(null);
		new Thread(new LevelLauncher(this, level)).start();
	}

	/**
	 * Replaces the menu input: with adPopupShown true only adsButton and closeButton receive touches.
	 * The level starts when the countdown runs out.
	 */
	private void showAdPopup() {
		countingDown = true;
		countdown = 15f;
		// Picks an ad provider; the game supplies that provider's image path and store package.
		final BricksGame.AdProvider adProvider = game.randomAdProvider();

		final TouchActor adsButton = new TouchActor(game.getAssets().get(game.getScreenAdsPath(adProvider), Texture.class),
				viewport, game.getBatch(), 0f, 0f);
		adsButton.setY(game.getViewportHeight() - adsButton.getHeight() - 250f);
		// The store package is stored on the button as user data and read back on click.
		adsButton.setUserData(game.getAdsPackage(adProvider));
		adsButton.setPressedScale(1.05f);
		adsButton.setTouchUpListener(new ClickListener() {

			@Override
			public void clicked(float x, float y, int pointer, int button) {
				playClick(tapSound);
				// Zeroing the countdown launches the level two quarter ticks later (0, then -0.25,
				// then launch).
				countdown = 0f;
				game.getPlatform().requestStorePage((String) adsButton.getUserData());
			}

		});

		final SpriteActor adsBar = new SpriteActor(game.getAssets().get("img/rect_18x18.png", Texture.class), 0f, 0f);
		adsBar.setBatch(game.getBatch());
		adsBar.setSize(game.getViewportWidth(), 250f);
		adsBar.setOriginCenter();
		adsBar.setColor(0f, 0f, 0f, 1f);
		adsBar.setY(game.offsetFromTop(adsBar.getHeight()));

		final TouchActor closeButton = new TouchActor(game.getAssets().get("img/adsCloseButton.png", Texture.class), viewport,
				game.getBatch(), 0f, game.offsetFromTop(175f));
		// The close button slides to x 910 with an ElasticInOut tween while spinning 360.
		closeButton.setXPoint(910f, 2f, ElasticInOut.getInstance());
		closeButton.setRotationPoint(360f, 2f);
		closeButton.setTouchUpListener(new ClickListener() {

			@Override
			public void clicked(float x, float y, int pointer, int button) {
				playClick(tapSound);
				// Closing also just ends the countdown; the level still starts.
				countdown = 0f;
			}

		});
		// Added last, so the popup draws over the whole menu.
		sprites.add(adsButton, adsBar, closeButton);
		// From here on, the menu buttons no longer receive touches.
		setAdPopupShown(true);
		popupTouchListeners.add(adsButton, closeButton);
	}

	private void stopMusic() {
		bgm.stop();
	}

	/**
	 * Called before any level start so that menu audio stops; needs show() to have loaded both.
	 */
	private void stopAllAudio() {
		stopMusic();
		stopSound();
	}

	private void stopSound() {
		// Sound.stop() with no id stops every playing instance of the tap sound.
		tapSound.stop();
	}

	/**
	 * Matches the 1.1 pressed scale of the level button. The null checks cover adIcon on the no-ad
	 * path and a setSelected call made before addLevelButton has assigned the label fields.
	 */
	private void updateLevelButtonScale(boolean selected) {
		if (adIcon != null) {
			adIcon.setScalePoint(selected ? 1.1f : 1f, selected ? 1.1f : 1f, 0.1f);
		}
		if (playLevelText != null) {
			playLevelText.setScalePoint(selected ? 1.1f : 1f, selected ? 1.1f : 1f, 0.1f);
		}
		if (levelNumber != null) {
			levelNumber.setScalePoint(selected ? 1.1f : 1f, selected ? 1.1f : 1f, 0.1f);
		}
	}

	private void renderScene(float delta) {
		//set background colour
		Gdx.gl.glClearColor(bgRed, bgGreen, bgBlue, bgAlpha);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		//update the camera each frame
		camera.update();
		//set rendering onto camera
		game.getBatch().setProjectionMatrix(camera.combined);

		//Tells the batch you want to draw
		game.getBatch().begin();
		// All sprite updates run between the two batch calls begin() and end().
		for (Updatable sprite : sprites) {
			sprite.update(delta);
		}
		game.getBatch().end();
	}

	/**
	 * With withAd false, the level launches straight away. On the ad path, a random draw below the
	 * probability shows the own popup. Otherwise an interstitial is requested if ready, else a
	 * rewarded ad, else the own popup is shown. After a platform ad request, launchLevel runs at
	 * once without waiting for the ad to close. Example: last cleared 120, not debug, so p is 0.2:
	 * a draw of 0.13 shows the popup, and 0.5 takes the platform path.
	 */
	private void startGame(int level, boolean withAd) {
		stopAllAudio();
		// Chance of the own popup: 1 in a debug build, 0.2 below level 150, otherwise 0.05.
		float showingAdProbability = game.getGameConfig().isDebugMode() ? 1f : (getLastClearedLevel() < 150 ? 0.2f
				: 0.05f);
		if (withAd) {
			if ((float) Math.random() < showingAdProbability) {
				showAdPopup();
				// The popup path does not use level; onQuarter later launches
				// game.roundScore(getLastClearedLevel()), the same value the ad-carrying button
				// passes.
				return;
			} else {
				if (game.isInterstitialReady()) {
					Gdx.app.log(TAG, "Show admob Interstitial prior to go to game screen");
					game.getPlatform().requestInterstitialShow();
				} else if (game.isRewardedReady()) {
					Gdx.app.log(TAG, "Show admob Rewarded prior to go to game screen");
					game.getPlatform().requestRewardedShow(new StringAction() {

						@Override
						public void apply(int amount, String type) {
							Gdx.app.log(TAG, "Reward ad : amount=" + amount + ",type=" + type);
						}

					});
				} else {
					Gdx.app.log(TAG, "No Ads are loaded? so, showMyScreenAds");
					showAdPopup();
					return;
				}
			}
		}
		launchLevel(level);
	}

	/**
	 * Music toggle: DEFAULT means on, as set from isMusicOn. The click plays before the change
	 * because it depends on the sound setting, not music. Switching music on starts bgm through
	 * playMusic.
	 */
	private void addMusicButton(float x, float y, final Array<Vector3> gradient) {
		final ToggleSprite musicButton = new ToggleSprite(game.getAssets().get("img/btnMusicOn.png", Texture.class),
				game.getAssets().get("img/btnMusicOff.png", Texture.class), viewport, game.getBatch(), x, y);
		musicButton.setState(isMusicOn() ? ToggleState.DEFAULT : ToggleState.TOGGLED);
		musicButton.setTouchUpListener(new ClickListener() {

			@Override
			public void clicked(float x, float y, int pointer, int button) {
				playClick(tapSound);
				if (musicButton.getState() == ToggleState.DEFAULT) {
					setMusicOn(true, true);
					playMusic(bgm, true, 1f);
				} else {
					setMusicOn(false, true);
					bgm.stop();
				}
			}

		});
		musicButton.setScalePoints(gradient);
		sprites.add(musicButton);
		touchListeners.add(musicButton);
	}

	/**
	 * Only built from level 50. The platform request is delayed 0.5 s with a libGDX Timer task,
	 * which runs on the render thread.
	 */
	private void addLikeButton(float x, float y, final Array<Vector3> gradient) {
		TouchActor likeButton = new TouchActor(game.getAssets().get("img/btnLike.png", Texture.class), viewport, game.getBatch(), x, y);
		likeButton.setTouchUpListener(new ClickListener() {

			@Override
			public void clicked(float x, float y, int pointer, int button) {
				playClick(tapSound);
				new com.badlogic.gdx.utils.Timer().scheduleTask(new com.badlogic.gdx.utils.Timer.Task() {

					@Override
					public void run() {
						game.getPlatform().requestGamePage();
					}

				}, 0.5f);
			}

		});
		likeButton.setScalePoints(gradient);
		sprites.add(likeButton);
		touchListeners.add(likeButton);
	}

	/**
	 * Uses the same delayed pattern as the like button, but requests the platform share action.
	 */
	private void addShareButton(float x, float y, final Array<Vector3> gradient) {
		TouchActor shareButton = new TouchActor(game.getAssets().get("img/btnShare.png", Texture.class), viewport, game.getBatch(), x, y);
		shareButton.setTouchUpListener(new ClickListener() {

			@Override
			public void clicked(float x, float y, int pointer, int button) {
				playClick(tapSound);
				new com.badlogic.gdx.utils.Timer().scheduleTask(new com.badlogic.gdx.utils.Timer.Task() {

					@Override
					public void run() {
						game.getPlatform().requestShare();
					}

				}, 0.5f);

			}

		});
		shareButton.setScalePoints(gradient);
		sprites.add(shareButton);
		touchListeners.add(shareButton);
	}

	/**
	 * viewport.unproject turns screen pixels (y down) into world units and removes any FitViewport
	 * letterbox offset; each call makes a new vector.
	 */
	com.badlogic.gdx.math.Vector2 toWorldCoords(float x, float y) {
		com.badlogic.gdx.math.Vector2 vector = new com.badlogic.gdx.math.Vector2(x, y);
		viewport.unproject(vector);
		return vector;
	}

	// Getters and Setters

	public boolean isNeedAdsRecheck() {
		return needAdsRecheck;
	}

	public boolean isAdPopupShown() {
		return adPopupShown;
	}

	public boolean isMusicOn() {
		return musicOn;
	}

	public boolean isSoundOn() {
		return soundOn;
	}

	public void setNeedAdsRecheck(boolean needAdsRecheck) {
		this.needAdsRecheck = needAdsRecheck;
	}

	public void setFirstRun(boolean firstRun) {
	}

	@Override
	public void onSecond(float elapsedTime, int count) {
		Gdx.app.log(TAG, "onTimer1sec");
	}

	public void setAdPopupShown(boolean adPopupShown) {
		this.adPopupShown = adPopupShown;
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	public void setLastClearedLevel(int lastClearedLevel) {
		this.lastClearedLevel = lastClearedLevel;
	}

	@Override
	public void render(float delta) {
		renderScene(delta);
	}

	@Override
	public void resize(int width, int height) {
		// Recomputes the FitViewport's screen area on every size change; touch mapping depends on
		// it.
		viewport.update(width, height);
	}

	/**
	 * Only a true save writes the value through and flushes.
	 */
	public void setMusicOn(boolean musicOn, boolean save) {
		this.musicOn = musicOn;
		if (save) {
			game.getGameConfig().setMusicOn(musicOn);
			game.getGameConfig().flush();
		}
	}

	/**
	 * Order matters. The lists come first because every builder adds to them, and progress is
	 * loaded before audio and menu because both read it. The timer is created before buildMenu so
	 * it updates first, and input comes last, once all listeners exist.
	 */
	@Override
	public void show() {
		sprites = new Array<Updatable>();
		touchListeners = new Array<InputHandler>();
		popupTouchListeners = new Array<InputHandler>();
		loadProgress();
		createTimer();
		loadMusic();
		buildMenu();
		initInput();
	}

	/**
	 * Mirrors setMusicOn: only a true save writes to config and flushes.
	 */
	public void setSoundOn(boolean soundOn, boolean save) {
		this.soundOn = soundOn;
		if (save) {
			game.getGameConfig().setSoundOn(soundOn);
			game.getGameConfig().flush();
		}
	}

	/**
	 * The countdown launches only after going below zero, one tick after reaching 0. From 15 it
	 * takes 60 ticks to hit 0 and one more to reach -0.25, and the 62nd tick launches, about 15.5
	 * s at 250 ms per tick. launchLevel clears countingDown, so this fires once.
	 */
	@Override
	public void onQuarter(float elapsedTime, int count) {
		Gdx.app.log(TAG, "onTimer250msec");
		if (isNeedAdsRecheck()) {
			recheckAds();
		}
		if (countingDown) {
			if (countdown < 0f) {
				launchLevel(game.roundScore(getLastClearedLevel()));
			} else {
				countdown -= 0.25f;
			}
		}
	}

	@Override
	public void onHalf(float elapsedTime, int count) {
		Gdx.app.log(TAG, "onTimer500msec");
	}

	@Override
	public void hide() {

	}

	// Getters and Setters
	public int getLastClearedLevel() {
		return lastClearedLevel;
	}

}
