package com.pelsatix.ttj.themes;

import com.pelsatix.engine.animation.AnimationSource;
import com.pelsatix.engine.animation.PRandomAnimationProvider;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.MathUtils;
import com.pelsatix.engine.Jsonable;
import com.pelsatix.engine.ModelAsset;
import com.pelsatix.engine.animation.PSingleAnimationProvider;
import com.pelsatix.engine.node.AssetElement;
import com.pelsatix.engine.node.Component;
import com.pelsatix.engine.node.Initializable;
import com.pelsatix.engine.render.Renderer;
import com.pelsatix.core.MainGame;
import com.pelsatix.ttj.board.Cancellable;
import com.pelsatix.ttj.board.Chooser;

/**
 * Renders the hero model and the direction hints around it, and drives the
 *  hero's animation states.
 */
public final class Hero3D implements Jsonable, Component, Initializable {
	public String modelFilename = "themes/hero.g3db"; 
	public String[] heroIds = {"hero", "metarig"};
	public float heroToBlockGap = 0.1f;
	
	/**
	 * Prefix of the node ids of the hints shown where a jump is possible.
	 * It is followed by the direction string: left, right, up or down.
	 * The markers for blocked directions use 'noHintIdPrefix' instead.
	 */
	public String hintIdPrefix = "hint_";
	public String noHintIdPrefix = "no_";
	
	/** Height added to the hints above the block or the hero. */
	public float hintHeightAdjustment = 0.2f;
	
	/** The amplitude of the hints' outward oscillation. */
	public float hintOscAmp = 0.1f;
	
	/** The time it takes for a hint to go in and out one of the directions */
	public float hintOscPeriod = 1f;
	
	/**
	 * If true, the hint will flow with the hero up and down.
	 * If false, the hint stays at the height of the block.
	 */
	public boolean hintFlowWithHero = false;
	
	public StateOuch stateOuch;
	public StateIdle stateIdle;
	
	public Jumper jumper;
	public Jumper undoer;
	
	// various eyecandy
	
	public PSingleAnimationProvider winAnim;
	public PSingleAnimationProvider loseAnim;
	
	// hidden state
	
	protected transient ModelAsset assets;
	protected transient HeroAnimator state;
	
	protected transient Renderer hintGroup, heroGroup;
	protected transient JumpListener world;
	protected transient Projector camera;
	protected transient Cancellable rules;
	protected transient Chooser board;
	protected transient com.badlogic.gdx.graphics.g3d.utils.AnimationController animator;
	protected transient com.badlogic.gdx.graphics.g3d.ModelInstance noHintLeftNode, heroNode, hintUpNode, hintLeftNode, 
		hintRightNode, hintDownNode, noHintDownNode, noHintRightNode, noHintUpNode;
	protected transient boolean ready; 
	protected transient float heroScale = 1;
	protected transient float shadowScale;
	public transient Pose position = new Pose();
	protected transient Matrix4 hintTransform = new Matrix4();
	protected transient com.badlogic.gdx.math.collision.BoundingBox bounds = new com.badlogic.gdx.math.collision.BoundingBox();
	protected transient Vector3 tmpVector = new Vector3();
	protected transient float hintAngle;
	protected transient float hintOscSpeed;
	
	public void load(AssetElement element) {
		element.addComponent(this);
		assets = element.getModel(modelFilename);
	}
	
	/**
	 * Call only after load(), since it reads the model asset that load() stores.
	 */
	@Override
	public void initialize() {
		heroNode = assets.loadModel(heroIds);
		heroGroup = MainGame.cache.getRenderer(new com.badlogic.gdx.graphics.g3d.ModelInstance[] {heroNode});	
		
		hintLeftNode = assets.loadModel(new String[] {hintIdPrefix + "left"});
		hintRightNode = assets.loadModel(new String[] {hintIdPrefix + "right"});
		hintUpNode = assets.loadModel(new String[] {hintIdPrefix + "up"});
		hintDownNode = assets.loadModel(new String[] {hintIdPrefix + "down"});
		noHintLeftNode = assets.loadModel(new String[] {noHintIdPrefix + "left"});
		noHintRightNode = assets.loadModel(new String[] {noHintIdPrefix + "right"});
		noHintUpNode = assets.loadModel(new String[] {noHintIdPrefix + "up"});
		noHintDownNode = assets.loadModel(new String[] {noHintIdPrefix + "down"});
		
		hintGroup = MainGame.cache.getRenderer(new com.badlogic.gdx.graphics.g3d.ModelInstance[] {hintLeftNode, hintRightNode, 
			hintUpNode, hintDownNode, noHintLeftNode, noHintRightNode, 
			noHintUpNode, noHintDownNode});
		
		// Degrees per second, so hintAngle turns once per hintOscPeriod. A period of 0.5 gives 720
		// per second.
		hintOscSpeed = 360F / hintOscPeriod;
		
		animator = new com.badlogic.gdx.graphics.g3d.utils.AnimationController(heroNode);
		animator.allowSameAnimation = true;
		
		// trigger the various bindings to init.
		stateIdle.bind(this);
		stateOuch.bind(this);
		// Undo and redo share the undoer, which is the only jumper initialised with reverse set to
		// true.
		jumper.init(this, false);
		undoer.init(this, true);
	}
	
	/**
	 * Call only after initialize(), because it uses the animator and idle state set up there.
	 */
	public void bind(JumpListener world, Projector c, Cancellable rules, Chooser board) {
		this.world = world;
		this.camera = c;
		this.rules = rules;
		this.board = board;
		animator.setAnimation(null);
		stateIdle.playAnim(null);
	}

	public void update(float delta) {
		// The modulo keeps the angle within one turn, so it never grows without bound over a long
		// session.
		hintAngle = (hintAngle + (hintOscSpeed * delta)) % 360;
		animator.update(delta);
		if(!state.finished) {
			state.update(delta);
		}
		// This is checked again after update, so a state that finishes this frame applies in the
		// same frame and not the next.
		if(state.finished) {
			state.apply();
		}
	}

	public void render(com.badlogic.gdx.graphics.Camera batch, boolean drawHints) {
		// The hero is projected heroToBlockGap above its block height.
		ScreenPoint m = camera.project(position.posX, 
			position.posY, position.posZ + heroToBlockGap, heroScale);
		heroNode.transform.idt()
			.translate(m.offsetX, m.offsetY, m.offsetZ)
			.rotate(0, 0, 1, position.angle);
		heroGroup.begin(batch);
		heroGroup.render(heroNode);
		heroGroup.end();
		
		if (drawHints) {
			// Begin and end stay paired even when no hint is drawn.
			hintGroup.begin(batch);
			// draw hint pointers at 0, 90, 180, 270 (right, up, left, down)
			if(ready && board.hasChoice()) {
				float altHeight = hintHeightAdjustment;
				// With the defaults, the hints sit at posZ + 0.1 + 0.2 and ignore the projected
				// height of the hero.
				altHeight += hintFlowWithHero ? m.offsetZ : position.posZ + heroToBlockGap;
				
				hintTransform.setTranslation(m.offsetX, m.offsetY, altHeight);
				// This offset along each hint's direction comes from hintAngle and is scaled by
				// hintOscAmp.
				float dist = hintOscAmp * (MathUtils.sinDeg(hintAngle) + 1);
				// board directions: 0 left, 1 right, 2 up, 3 down
				drawHint(0, board.choose(1), 
					hintRightNode, noHintRightNode, dist);
				drawHint(90, board.choose(2), 
					hintUpNode, noHintUpNode, dist);
				drawHint(180, board.choose(0), 
					hintLeftNode, noHintLeftNode, dist);
				drawHint(270, board.choose(3), 
					hintDownNode, noHintDownNode, dist);
			}
			hintGroup.end();
		}
	}

	/**
	 * The no-hint markers are not measured. Since the max starts at 0, the result is never below
	 * 0.3 with the defaults.
	 */
	public float getHeight() {
		float h = measureMaxZ(0, heroNode);
		h = measureMaxZ(h, hintLeftNode);
		h = measureMaxZ(h, hintRightNode);
		h = measureMaxZ(h, hintDownNode);
		h = measureMaxZ(h, hintUpNode);
		return h + heroToBlockGap + hintHeightAdjustment;
	}
	
	protected float measureMaxZ(float h, com.badlogic.gdx.graphics.g3d.ModelInstance n) {
		n.calculateBoundingBox(bounds);
		bounds.getMax(tmpVector);
		// The shared bounds and tmpVector scratch values are overwritten on every call.
		return Math.max(h, tmpVector.z);
	}

	protected void drawHint(float angle, int result, com.badlogic.gdx.graphics.g3d.ModelInstance hint, 
			com.badlogic.gdx.graphics.g3d.ModelInstance noHint, float dist) {
		// 1: a jump is possible there, 2: the way is blocked
		switch(result) {
			case 1:
				hint.transform.set(hintTransform).translate(MathUtils.cosDeg(angle) * dist, MathUtils.sinDeg(angle) * dist, 0);
				hintGroup.render(hint);
				break;
			case 2:
				noHint.transform.set(hintTransform).translate(MathUtils.cosDeg(angle) * dist, MathUtils.sinDeg(angle) * dist, 0);
				hintGroup.render(noHint);
				break;
			// Any other result draws neither marker.
			default: break;
		}
	}

	public boolean isActive() {
		return ready;
	}
	
	protected static float evalCoeffs(float[] coeffs, float v) {
		// Base plus slope times (v-1), capped at coeffs[2] steps. {0.3, 0.04, 99} at v=3 gives
		// 0.38, and {0, 0.3, 5} at v=10 gives 1.5.
		return(coeffs[0] + (coeffs[1] * Math.min(coeffs[2], v-1)));
	}

	public void onJump(Pose p0) {
		jumper.jump(p0);
	}
	
	public void onUndo(Pose p0) {
		undoer.jump(p0);
	}
	
	/**
	 * A restart goes through the undoer too, exactly like undo.
	 */
	public void onRestart(Pose p0) {
		undoer.jump(p0);
	}
	
	public void hurt() {
		stateOuch.playHurt();
	}

	/**
	 * The jumper plays out the animation phases of a jump from the previous pose
	 *  to the hero's current position.
	 */
	public static class Jumper implements Jsonable {
		PJumpDescription[] jumps;
		float rotationDuration;
	
		/** parent reference */
		transient Hero3D hero;
		/** Jump parameters */
		transient int jumpCount, jumpDistance;
		transient float jumpDuration, jumpHeight;
		transient PJumpPhaseDescription currentPhase;
		transient boolean reverse, backwards;
	
		final transient JumpPrepareState riseState = new JumpPrepareState(this);
		final transient JumpRotateState peakState = new JumpRotateState(this);
		final transient JumpLandState fallState = new JumpLandState(this);
		final transient Pose origin = new Pose();
		final transient Pose delta = new Pose();
	
		void init(Hero3D hero, boolean reverse) {
			this.hero = hero;
			riseState.bind(hero);
			peakState.bind(hero);
			fallState.bind(hero);
			this.reverse = reverse;
		}
	
		void jump(Pose pose0) {
			origin.copyFrom(pose0);
			delta.setDelta(origin, hero.position);
			// The larger axis offset is rounded, so an offset of (3.0, 0.4) gives 3.
			jumpDistance = Math.round(Math.max(Math.abs(delta.posX), Math.abs(delta.posY)));
		
			// take the last entry whose distance fits, else the first entry
			PJumpDescription j = null;
			// jumps needs at least one entry, or j stays null.
			int os = jumps.length;
			while(os-- > 0) {
				j = jumps[os];
				if(j.distance <= jumpDistance) break;
			}
		
			// set up the phase by alternating between jump 'outs'.
			currentPhase = ((jumpCount&1) != 0 && j.right != null) ? j.right : j.left;
			++jumpCount;
			jumpHeight = Hero3D.evalCoeffs(j.heightCoeffs, jumpDistance);
			jumpDuration = Hero3D.evalCoeffs(j.durationCoeffs, jumpDistance);
		
			// Backwards jumps skip the prepare phase and start at the rotate state.
			if(backwards) peakState.startJumpRotate();
			else riseState.startJumpPrepare();
		}
	}

	/** Describes an entry in the multiphase jump. */
	public static class PJumpDescription implements Jsonable {
		int distance;
		/**
		 * Both arrays are base, slope and cap for evalCoeffs. Distance 3 gives a duration of 0.38.
		 */
		float[] durationCoeffs = {0.3f, 0.04f, 99f};
		float[] heightCoeffs = {00f, 0.3f, 5f};
		PJumpPhaseDescription left;
		PJumpPhaseDescription right;
	}

	/** Describes a phase of the multiphase jump. */
	public static class PJumpPhaseDescription implements Jsonable {
		/**
		 * The jumper alternates a description's left and right phases, and right may be null.
		 */
		PSingleAnimationProvider before;
		PSingleAnimationProvider jump;
		PSingleAnimationProvider after;
	}

	/**
	 * The idle state plays the win or lose animation once the game is over,
	 *  otherwise the given animation or the idle animation.
	 */
	public static class StateIdle extends HeroAnimator implements Jsonable {
		PRandomAnimationProvider anim;
	
		/**
		 * Runs when the state finishes and restarts without a default, so the idle animation repeats
		 * until the game is won or lost.
		 */
		@Override void apply() {
			playAnim((AnimationSource)null);
		}
	
		void playAnim(AnimationSource defaultAnim) {
			play(true);
			AnimationSource useAnim;
			// 1: the game is won, 2: the game is lost
			switch(hero.rules.cancelState()) {
				case 1:
					useAnim = hero.winAnim;  
					break;
				case 2:
					useAnim = hero.loseAnim; 
					break;
				default:
					useAnim = defaultAnim;
			}
			// A null winAnim or loseAnim also falls back to the idle animation.
			if(useAnim == null) {
				useAnim = anim;
			}
			playAnimation(useAnim);
		}
	}

	/**
	 * The StateOuch doesn't do anything other than play an animation and return
	 *  to the idle state.
	 */
	public static class StateOuch extends HeroAnimator implements Jsonable {
		PSingleAnimationProvider anim;
	
		/**
		 * Once the hurt animation finishes, the hero returns to idle with no default animation.
		 */
		@Override void apply() {
			hero.stateIdle.playAnim(null);
		}
	
		final void playHurt() {
			play(true);
			playAnimation(anim);
		}
	}
}
