package game.chainsaw;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sizeTo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Timer;
import com.tortavex.chainsaw.model.Model;

import java.util.Vector;

import app.core.DisposableList;
import app.core.ScaledLabel;
import app.core.UiUtils;

/**
 * An actor that represents the chainsaw and groups its parts.
 */
@SuppressWarnings({"rawtypes", "unchecked"})

public class ChainsawView extends Group implements Disposable {

	private Model model;
	private SoundBank soundBank;
	private long gasLoopId = -1;
	private Vector listeners = new Vector();
	private float power = 1f;
	private int rpm = 0;

	private float tilt = 0f;

	Stage stage;
	private GameState gameState;
	private ChainsawAssetLoader assets;
	public FuelState state;

	private NamePlate nameplate;
	public SawBody body;

	private HandleActor handle;

	private GripActor grip;

	private LeverActor lever;

	/**
	 * An interface you can add to chainsaw view event
	 */
	public interface SawListener {
		/**  Called when the saw returns to its default position. */
		void onIdle();
		/**  Called when the engine ignites. */
		void onIgnite();
		/**  Called when cutting begins */
		void onCut();
		/**  Called when the engine stops */
		void onStop(StopReason reason);
		/**  Called when the rpm changes. */
		void onRpmChange();
	}

	/**
	 * Different reasons why the engine may stop.
	 */
	public enum StopReason {
		ByUser,
		OutOfFuel,
		BackButton,
		GamePause,
		HelpScreenAppears,
		GameFinished,
	}

	/**
	 * Constructs actor according to the parameters
	 */
	@SuppressWarnings("unchecked")
	public ChainsawView(	Stage stage,
											 GameState gameState,
											 ChainsawAssetLoader assets) {

		this.stage = stage;
		this.gameState = gameState;
		this.assets = assets;

		setStage(stage);

		state = new FuelState();

		// The nameplate is created before the body because the SawBody constructor reads its width
		// and y to place the sawdust effect.
		nameplate = new NamePlate(assets);
		addActor(nameplate);

		// Create the parts
		body = new SawBody(assets);
		handle = new HandleActor(assets);
		grip = new GripActor();
		
		addActor(body);
		body.addActor(handle);
		body.addActor(grip);

		lever = new LeverActor();
		body.addActor(lever);

		// The origin set below is the pivot for the tilt rotations: 11.428572 * 0.7 = 8.0 across,
		// 1.44 up.
		setWidth(11.428572f);
		setHeight(3.7857144f);
		setX(UiUtils.centerOffset(stage.getViewport().getWorldWidth(), getWidth()));
		setY(UiUtils.centerOffset(stage.getViewport().getWorldHeight(), getHeight()));

		setOrigin(getWidth() * 0.7f, 1.44f);

		// The body has not been positioned by setModel yet, so both rectangles are offsets from
		// its initial position.
		upperBounds = new Rectangle(body.getX() + 3.7333333f, body.getY() + 1.1733334f, 0.32f, 0.34666666f);

		lowerBounds = new Rectangle(body.getX() + 4.5333333f, body.getY() + 1.0866667f, 0.7066667f, 0.84000003f);
	}

	/**
	 * Stops the cut animation, stops the engine, 
	 * turns the ignition off, passes the reason to listeners
	 * and stops any sounds. 
	 * @param reason pass to the listeners
	 */
	public void stopSaw(StopReason reason) {
		// Stopping an engine that is already off does nothing, so dispose and repeated stop calls
		// send no extra onStop or engine-stopped sound.
		if (state.isOff()) {
			return;
		}
		body.stopCutting();
		nameplate.stopTire();
		state.shutOff();
		soundBank.getLoopSound().stop();
		soundBank.getGasMaximumSound().stop();

		// A gasLoopId of -1 means no gas-maximum loop is held.
		gasLoopId = -1;
		soundBank.getEngineStoppedSound().play();

		for (SawListener listener : (Vector<SawListener>) listeners) {
			listener.onStop(reason);
		}
	}

	/**
	 * Checks whether the touch input points to saw handle or grip.
	 * If handle - the ignite sequence starts: the handle animates, a sound
	 * is played, and, after a short delay, the engine starts if it can.
	 * If grip - launches cutting. In other cases returns false - 
	 * to signal that yet unprocessed gesture can be considered a drag.
	 * @param point coordinates of the point touched
	 * @return {@code true} if the event is processed, {@code false} otherwise
	 */
	public boolean touchDown(Vector2 point) {
		// The handle, grip and lever test hits against their own x and y, which are in body
		// coordinates.
		Vector2 local = body.stageToLocalCoordinates(point);

		Actor hit = handle.hit(local.x, local.y, true);
		if (hit != null) {
			// While the engine is engaged or running, a handle touch is consumed without another
			// pull.
			if (!this.state.isOff()) {
				return true;
			} else {
				state.pump();

				float ix = handle.getX(), iy = handle.getY();
				float iw = handle.getWidth(), ih = handle.getHeight();

				// The pull animation is added only when none is in progress, so quick repeated
				// taps do not stack moves; its two moveBy steps cancel, returning the handle to
				// its x.
				if (handle.getActions().isEmpty()) {
					handle.addAction(repeat(1,
							sequence(parallel(sizeTo(1.2714286f, 2.2857144f, 0.1f), Actions.moveBy(0.37142855f, 0, 0.1f)),
									 parallel(sizeTo(1.2714286f, 0.8142857f, 0.5f), Actions.moveBy(-0.37142855f, 0, 0.5f)))));
				}
				soundBank.getPullerSound().play(1, soundBank.getEnginePitch(), 0);
				if (gameState.vibration) {
					// A repeat index of -1 vibrates once.
					Gdx.input.vibrate(new long[]{0, 50}, -1);
				}
				
				// With two pumps, or within the cooldown after an active shut-off, the engine
				// answers after 0.2 s; otherwise after 1 s.
				float startDelay = state.isPumpLimited() ? 0.2f : 1;
				
				Timer.schedule(new Timer.Task() {
					@Override
					public void run() {

						// The first pull from cold leaves pumps at 1, so it fails and shuts off;
						// the second makes pumps 2 and starts.
						if (state.canStart()) {
							soundBank.getLoopSound().play(1, soundBank.getEnginePitch(), 0);
							state.resetToIdle();
							for (SawListener listener : (Vector<SawListener>) listeners) {
								listener.onIgnite();
							}
						} else {
							state.shutOff();
						}
					}
				}, startDelay);
				
				return true;
			}
		} else {
			hit = grip.hit(local.x, local.y, true);
			if (hit != null) {
				// In any other state the grip touch is still consumed but starts nothing.
				if (this.state.state == FuelState.IDLE || this.state.state == FuelState.CUTTING) {
					if (!body.isRunning()) {
						this.state.state = FuelState.CUTTING;
						
						soundBank.selectRandomIndex();
						soundBank.getGasUpSound().stop();
						soundBank.getGasUpSound().play(1f, soundBank.getGasPitch(), 0);

						// There's a small time gap while gas-up sound is being played after pulling and cutting begins.
						float effectStartsDelay = 0.45f;
						
						Timer.schedule(new Timer.Task() {
							@Override
							public void run() {
								// If the trigger was released within the 0.45 s gap, the loop
								// sound is left as is.
								if (body.isRunning()) {									
									soundBank.getLoopSound().stop();
									// Any earlier gas-maximum loop is stopped first so two never
									// play at once.
									if (gasLoopId != -1) {
										soundBank.getGasMaximumSound().stop();
									}
									gasLoopId = soundBank.getGasMaximumSound().loop(1, soundBank.getGasPitch(), 0);
								}
							}
						}, effectStartsDelay);

						body.startCutting();
						nameplate.spinTire();
						
						for (SawListener listener : (Vector<SawListener>) listeners) {
							listener.onCut();
						}
					}
				}

				return true;
			}
		}

		return false;
	}

	/**
	 * Releases the trigger and stops the saw if the lever is touched.
	 * @param point event's location
	 * @return {@code true} if the point hits the lever, {@code false} else.
	 */
	public boolean touchUp (Vector2 point) {
		// Releasing the cut happens wherever the point is; releaseTrigger depends on this.
		if (this.state.state == FuelState.CUTTING) {
			this.state.state = FuelState.IDLE;
			body.stopCutting();
			nameplate.stopTire();
			// now a timed sound replacement; the idle loop comes back only if the engine still runs
			UiUtils.schedule (0.1f, new UiUtils.Callback() {
				@Override public void run () {
					soundBank.getGasMaximumSound().stop();
					if (state.isActive()) {
						soundBank.getLoopSound().play(1, soundBank.getEnginePitch(), 0);
					}
				}
			});
			gasLoopId = -1;

			soundBank.getGasDownSound().play(0.5f, soundBank.getGasPitch(), 0);
		}

		Vector2 local = body.stageToLocalCoordinates(point);

		// Lever touched - the saw stops.
		Actor hit = lever.hit(local.x, local.y, true);
		if (hit != null) {
			stopSaw(StopReason.ByUser);
			return true;
		}
		return false;
	}

	public void act(float delta) {
		super.act(delta);

		// Model fuel goes down in proportion to the fuel amount
		float fuel = Math.max(0, getModel().getFuel() - (float)state.getFuelAmount() / (float)state.getCapacity() * 0.0001f * 1);
		getModel().setFuel(fuel);

		// The return skips the rest of this frame's update after the stop.
		if (fuel == 0 && getState().isActive()) {
			// emulating you ran out of gas
			stopSaw(StopReason.OutOfFuel);
			return;
		}

		if (state.isCutting() && gameState.cutArmed && gameState.cutProgress <= 1f) {

			float h = throttleRate(gameState.cutProgress, rpm);

			state.setReserve(h);

			final float roughness = 22;

			float maxReserve = (1f - state.getReserve()) * roughness;

			float cap = rpm / maxReserve;

			float rf = tilt / (cap);

			gameState.cutProgress += rf * delta / tilt;

			rotateBy(rf * delta);

			// Cut progress is clamped to 1, and sawdust stops at that point.
			if (gameState.cutProgress > 1f) {
				gameState.cutProgress = 1f;
				body.setEmitting(false);
			} else {
				body.setEmitting(body.isRunning());
				if (gasLoopId != -1) {
					// Higher throttle lowers the pitch: h = 0.5 takes 0.159 off the gas pitch.
					soundBank.getGasMaximumSound().setPitch(gasLoopId, soundBank.getGasPitch() - 0.059f - h * 0.2f);
				}
			}
		} else {
			body.setEmitting(false);
		}

		body.setSmoking(state.isActive());
	}

	/** Nullifies any sound emission or continuous effects */
	@Override
	public void dispose() {
		// With the engine off, stopSaw returns early, so no listener hears GameFinished.
		stopSaw(StopReason.GameFinished);

		handle.dispose();
		body.dispose();
		nameplate.dispose();
		lever.dispose();
	}

	/**
	 *  Adds the passed SawListener instance to this listeners vector.
	 * @param listener specified SawListener
	 */
	public void addSawListener(SawListener listener) {
		listeners.add(listener);
	}

	/**
	 *  A method that calculates throttle rate from specified RPM values and cut progress.
	 * @param progress current cut progress
	 * @param rpm rotations per minute
	 * @return RPM adjusted to the acceleration.
	 */
	public float throttleRate(float progress, int rpm) {
		// The progress term is a parabola, 0 at progress 0 and 1 and peaking at 1/1.8 ≈ 0.556 at
		// 0.5. Example: progress 0.5, rpm 240 and acceleration 1 give 0.556.
		float h = (-4 * progress * progress + progress * 4) / 1.8f;
		float u = rpm / 240f;
		return h * u / getModel().getAcceleration();
	}

	/**
	 *  Emulates releasing the bars of the chainsaw
	 */
	public void releaseTrigger() {
		touchUp(new Vector2(-1, -1));
	}

	public GameState getGameState() {
		return gameState;
	}

	public Actor getGrip() {
		return grip;
	}

	public FuelState getState() {
		return state;
	}

	public Actor getHandle() {
		return handle;
	}

	public Model getModel() {
		return model;
	}

	public void setRpm(int rpm) {
		this.rpm = rpm;

		// 660 rpm gives 2 * atan(1) = 90 degrees; 0 rpm gives 0. Positive rpm stays below 180.
		tilt = (float)Math.toDegrees(Math.atan(rpm / 660f) * 2);

		// The saw turns to 62 percent of the tilt, backwards, over 1 s: 90 degrees becomes -55.8.
		addAction(rotateTo(-tilt * 0.62f, 1));

		for (SawListener listener : (Vector<SawListener>) listeners) {
			listener.onRpmChange();
		}
	}

	/**
	 * Rotates to the default position.
	 * @param animated whether to use gradual animation or not
	 */
	public void returnToIdle(boolean animated) {
		if (gasLoopId != -1) {
			this.soundBank.checkConsistency();
		}
		addAction(rotateTo(0, animated ? 0.5f : 0));
		for (SawListener listener : (Vector<SawListener>) listeners) {
			listener.onIdle();
		}
	}

	public void removeSawListener(SawListener sawlistener) {
		listeners.remove(sawlistener);

	}

	public void setPlateText(String text) {
		nameplate.setText(text);

	}

	public void setModel(Model newModel) {
		// The outgoing model keeps its last shut-off time and the incoming one restores its own,
		// so each model has its own cooldown.
		if (this.model != null) {
			model.setLastUsed(this.getState().getLastUsed());
		}

		this.model = newModel;

		this.getState().setLastUsed(this.model.getLastUsed());

		// The region sets the body size, so it must come before body.setX and the nameplate
		// placement that use it.
		body.setBodyRegion(assets.getRegion("model-" + this.model.getModelId()));
		body.setX(getWidth() - body.getWidth());

		Vector2 handlePos = newModel.getHandlePosition();
		handle.setX(handlePos.x);
		handle.setY(handlePos.y);

		Vector2 gripPos = newModel.getGripPosition();
		grip.setX(gripPos.x);
		grip.setY(gripPos.y);

		Vector2 leverPos = newModel.getLeverPosition();
		lever.setX(leverPos.x);
		lever.setY(leverPos.y);

		nameplate.setX(body.getX() - nameplate.getWidth() + 0.45f);
		nameplate.setY(body.getY() + 0.51f);

		nameplate.setRotation(newModel.getPlateRotation());

		this.power = newModel.getPower();

		setPlateText(newModel.getTitle());
		// Sound bank and model are null until this runs, so setModel must precede the first act, touch
		// or running stop.
		soundBank = assets.getSoundBank(this.model.getSoundBankName());
	}

	/**
	 *  Replaces the sound to loop state.
	 */
	public void engage() {
		// Goes straight to idle with no pumping; does nothing if already idle or cutting.
		if (state.isActive()) {
			return;
		}
		state.resetToIdle();
		soundBank.getLoopSound().play(1, soundBank.getEnginePitch(), 0);
	}

	public Actor getLever() {
		return lever;
	}

	public class NamePlate extends Group implements Disposable {

		private ScaledLabel label;
		private DisposableList motion = new DisposableList();
		private TireActor tire;
		private BitmapFont font;

		public NamePlate(ChainsawAssetLoader assets) {
			tire = new TireActor(assets);
			this.addActor(tire);

			this.setWidth(tire.getWidth());
			this.setHeight(tire.getHeight());

			motion.add(tire);

			font = assets.getFont("tire");
		}

		@Override
		public void dispose() {
			motion.dispose();
		}

		public void setText(String text) {
			// Null or empty text blanks the label but keeps it.
			if (text == null || text.length() == 0) {
				if (label != null) {
					label.setText("");
				}
				return;
			}

			// Text longer than 15 characters is ignored and the previous text stays.
			if (text.length() > 15) {
				return;
			}
			if (label == null) {
				label = new ScaledLabel(text, font, Color.DARK_GRAY, Align.center);
				label.setRotation(0 + 1.5f);
				addActor(label);
			}
			label.setText(text.toUpperCase());
			// Centering follows setText because the label size depends on the text.
			label.setY(UiUtils.centerOffset(this.getHeight(), label.getHeight()));
			label.setX(UiUtils.centerOffset(this.getWidth(), label.getWidth()));
		}

		public void spinTire() {
			tire.startSpin();
		}

		public void stopTire() {
			tire.stopSpin();
		}
	};

	public class HandleActor extends Actor implements Disposable {
		TextureRegion handleRegion;

		public HandleActor(ChainsawAssetLoader assets) {
			handleRegion = assets.getRegion("chainsaw-handle");
			setWidth(handleRegion.getRegionWidth() * 0.006666667f);
			setHeight(0.8142857f);
		}

		@Override
		public void dispose() {

		}

		public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
			Color c = getColor();
			batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
			// The source rectangle keeps the actor's aspect ratio, so resizing the handle during
			// the pull shows more or less of the texture rather than stretching it.
			float scalex = getWidth() / getHeight();
			batch.draw(handleRegion.getTexture(), getX(), getY(), getWidth(), getHeight(), 0, 0,
					handleRegion.getTexture().getWidth(), (int)(handleRegion.getTexture().getWidth() / scalex), false,
					false);
		};

		public Actor hit(float x, float y, boolean touchable) {
			// Edges count as hits and the touchable flag is not consulted.
			if (x >= getX() && x <= getX() + getWidth() && y >= getY() && y <= getY() + getHeight()) {
				return this;
			} else {
				return null;
			}
		};
	};

	public class GripActor extends Actor implements Disposable {

		public GripActor() {
			setWidth(1.7142857f);
			setHeight(1.7142857f);
		}

		@Override
		public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
		}

		@Override
		public void dispose() {
		}

		@Override
		public Actor hit(float x, float y, boolean touchable) {
			if (x >= getX() && x <= getX() + getWidth() && y >= getY() && y <= getY() + getHeight()) {
				return this;
			} else {
				return null;
			}
		}

	};

	public class LeverActor extends Actor implements Disposable {

		public LeverActor() {
			setWidth(1.2857143f);
			setHeight(1.2857143f);
		}

		@Override
		public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
		}

		@Override
		public void dispose() {
		}

		@Override
		public Actor hit(float x, float y, boolean touchable) {
			if (x >= getX() && x <= getX() + getWidth() && y >= getY() && y <= getY() + getHeight()) {
				return this;
			} else {
				return null;
			}
		}

	};

	/**
	 *  A main chainsaw part with handlers
	 */
	public class SawBody extends Group implements Disposable {

		TextureRegion bodyRegion;
		boolean running = false;

		float dustLevel = 0f;
		float smokeLevel = 0f;
		TextureRegion shadowRegion;
		ParticleEffect sawdust, idleSmoke, exhaustSmoke;

		public boolean continuous = false;

		public SawBody(ChainsawAssetLoader assets) {

			shadowRegion = assets.getRegion("chainsaw-body-shadow");

			sawdust = new ParticleEffect();
			sawdust.load(Gdx.files.internal("particle/sawdust4.particle"), Gdx.files.internal("particle"));
			sawdust.setPosition(nameplate.getWidth() * 0.6f, nameplate.getY() + 0.5f);
			for (ParticleEmitter emitter : sawdust.getEmitters()) {
				// Emitters start with a maximum of 0 particles, so nothing appears until
				// setEmitting or startCutting raises it.
				emitter.setMaxParticleCount(0);
			}

			if (hasSmoke()) {
				idleSmoke = new ParticleEffect();
				idleSmoke.load(Gdx.files.internal("particle/smokeidle.particle"), Gdx.files.internal("particle"));
				idleSmoke.setPosition(7, 1.8f);
				for (ParticleEmitter emitter : idleSmoke.getEmitters()) {
					emitter.setMaxParticleCount(0);
				}

				exhaustSmoke = new ParticleEffect();
				exhaustSmoke.load(Gdx.files.internal("particle/smoke.particle"), Gdx.files.internal("particle"));
				exhaustSmoke.setPosition(7, 1.8f);
				for (ParticleEmitter emitter : exhaustSmoke.getEmitters()) {
					emitter.setMaxParticleCount(0);
				}
			}

		}

		@Override
		public void act(float delta) {
			super.act(delta);
			state.updateFill(delta);
		}

		@Override
		public void dispose() {
			sawdust.dispose();
			if (hasSmoke()) {
				idleSmoke.dispose();
				exhaustSmoke.dispose();
			}
			bodyRegion.getTexture().dispose();
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			sawdust.draw(batch, Gdx.graphics.getDeltaTime());

			final float px = 1 / 150f;
			batch.draw(shadowRegion, getX(), getY() - 0.5f, getOriginX(), getOriginY(), shadowRegion.getRegionWidth()
							* px,
					shadowRegion.getRegionHeight()
							* px,
					getScaleX(), getScaleY(), getRotation());

			batch.draw(bodyRegion, getX(), getY(), getOriginX(), getOriginY(),
					getWidth(), getHeight(), getScaleX(),
					getScaleY(), getRotation());

			if (hasSmoke()) {
				idleSmoke.draw(batch, Gdx.graphics.getDeltaTime());
				exhaustSmoke.draw(batch, Gdx.graphics.getDeltaTime());
			}
			super.draw(batch, parentAlpha);
		}

		public void setEmitting(boolean emitting) {
			// The early return makes this cheap to call from act every frame.
			if (emitting == continuous) {
				return;
			}
			continuous = emitting;

			for (ParticleEmitter e : sawdust.getEmitters()) {
				e.setContinuous(emitting);
				// Turning emission off only stops new particles; the 1000 cap is left in place.
				if (emitting) {
					e.setMaxParticleCount(1000);
				}
			}
		}

		public boolean isRunning() {
			return running;
		}

		public boolean hasSmoke() {
			return true;
		}

		public void setBodyRegion(TextureRegion textureRegion) {
			this.bodyRegion = textureRegion;
			setWidth(textureRegion.getRegionWidth() * 0.006666667f);
			setHeight(this.bodyRegion.getRegionHeight() * 0.006666667f);
		}

		public void setSmoking(boolean smoking) {
			if (!hasSmoke()) {
				return;
			}
			// Both checks skip resetting the emitters when idle smoke is already in the requested
			// state, since act calls this every frame.
			if (smoking && idleSmoke.getEmitters().first().getMaxParticleCount() == 30 && idleSmoke.getEmitters().first().isContinuous()) {
				return;
			}
			if (!smoking && idleSmoke.getEmitters().first().getMaxParticleCount() == 30 && !idleSmoke.getEmitters().first().isContinuous()) {
				return;
			}
			for (ParticleEmitter e : idleSmoke.getEmitters()) {
				e.setContinuous(smoking);
				e.setMaxParticleCount(30);
			}
		}

		public void startCutting() {
			running = true;
			if (hasSmoke()) {
				for (ParticleEmitter e : exhaustSmoke.getEmitters()) {
					e.setMaxParticleCount(300);
					e.setContinuous(true);
				}
			}

			if (gameState.vibration) {
				// A repeat index of 0 keeps vibrating until cancelVibrate in stopCutting.
				Gdx.input.vibrate(new long[]{0, 200}, 0);
			}
		}

		public void stopCutting() {
			running = false;

			if (hasSmoke()) {
				for (ParticleEmitter e : exhaustSmoke.getEmitters()) {
					e.setContinuous(false);
				}
				for (ParticleEmitter e : sawdust.getEmitters()) {
					e.setContinuous(false);
				}
				for (ParticleEmitter e : idleSmoke.getEmitters()) {
					e.setContinuous(false);
				}
			}

			if (gameState.vibration) {
				Gdx.input.cancelVibrate();
			}
		}

	};

	public class TireActor extends Actor implements Disposable {
		TextureRegion tireRegion;
		boolean spinning = false;

		float angle = 0;
		float spinSpeed = 0f;
		TextureRegion tireFrame0;
		TextureRegion tireFrame1;

		public TireActor(ChainsawAssetLoader assets) {

			tireFrame0 = assets.getRegion("chainsaw-tire0");
			tireFrame1 = assets.getRegion("chainsaw-tire1");

			final float px = 1 / 150f;
			setWidth(tireFrame0.getRegionWidth() * px);
			setHeight(tireFrame0.getRegionHeight() * px);
			setOrigin(getWidth(), getHeight() * 0.5f);
		}

		public void act(float delta) {
			super.act(delta);

			// At 60 fps this is about 0.19 per frame: the spin reaches the cap of 2 in about 11
			// frames and, at a sixth of that rate, stops in about 64.
			float acceleration = (delta + 0.03f) * 4f;

			if (spinning) {
				spinSpeed += acceleration;
 				if (spinSpeed > 2) {
					spinSpeed = 2;
				}
			} else {
				spinSpeed -= acceleration / 6f;
				if (spinSpeed < 0) {
					spinSpeed = 0;
				}
			}
			angle += spinSpeed * delta;

			// The frame flips every 0.05 of angle; at full speed that is every 0.025 s.
			tireRegion = angle * 100 % 10 > 5 ? tireFrame0 : tireFrame1;
		}

		@Override
		public void dispose() {

		};

		@Override
		public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);

			batch.draw(tireRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		};

		public void startSpin() {
			spinning = true;

		}

		public void stopSpin() {
			spinning = false;

		}

		@Override
		public Actor hit(float x, float y, boolean touchable) {
			if (x >= getX() && x <= getX() + getWidth() && y >= getY() && y <= getY() + getHeight()) {
				return this;
			} else {
				return null;
			}
		};
	};
	
	Rectangle upperBounds, lowerBounds;

};
