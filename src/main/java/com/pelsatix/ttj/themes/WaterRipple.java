/*
 * Simulates a damped ripple on a staggered grid of fixed-point integer heights and draws it as one
 * triangle strip that bends a screen-space texture lookup and adds a shine tint. initShaders
 * compiles two shaders once for all instances; initialize then picks one and caches its uniform
 * locations. configure sizes the grid from the view and region, allocates the height buffers,
 * builds the simulation kernels and the mesh. Each frame, update advances the simulation in fixed
 * steps by swapping two height buffers and writes surface gradients into the vertex normals, after
 * which render uploads those vertices and draws.
 */
package com.pelsatix.ttj.themes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.pelsatix.engine.Jsonable;
import com.pelsatix.engine.node.AssetElement;
import com.pelsatix.engine.node.Component;
import com.pelsatix.engine.node.Disposable;
import com.pelsatix.engine.node.Initializable;
import com.pelsatix.core.MainGame;

/**
 * configure must run before update, render or any disturb call, since they use the buffers, mesh
 * and kernels it creates; render also needs the shader picked by initialize.
 */
public final class WaterRipple implements Jsonable, Component, Disposable, Initializable {
	
	/**
	 * Tuning for one quality level, picked by index in configure; propagateWaves reads the two bit
	 * shifts on every step. Damping keeps value minus value >> dampingBitShift, so 6 retains 63/64
	 * per step, and a spread shift of 1 halves the neighbour term.
	 */
	public static class QualitySetting implements Jsonable {
		/// MESH ///////////////////////////////////////////////////////////////////////////////////
		/** Number of cells per world unit. Defaults to 16 tri/unit */
		public int cellsPerUnit = 16;
		/// SIMULATION /////////////////////////////////////////////////////////////////////////////
		/** Desired simulation update rate. Default to 60Hz */
		public int desiredUpdateRate = 60;
		/** Damping: fluid viscosity. Default to x/64 */
		public int dampingBitShift = 6;
		/** Spread: fluid elasticity. Defaults to x/2 */
		public int spreadBitShift = 1;
		/// SHADER /////////////////////////////////////////////////////////////////////////////////
		/** Causes the ripple to refract the background. Height scale. */
		public float ampRefraction = 0.25f;
		/** Causes the ripple to shine using the shineColor below */
		public float ampShine = 2.0f;
		/** Color of the shine effect */
		public float[] shineColor = { 0.2f, 0.2f, 0.2f };
		/// SIMULATION /////////////////////////////////////////////////////////////////////////////
		/** Size of the surface average kernel. */
		public int averagerRadiusInCells = 8;
		/** Defines the disturber */
		public int bigDisturberFreq = 3, bigDisturberRadiusInCells = this.bigDisturberFreq * 3;
		/**
		 * The radius above reads bigDisturberFreq, which is assigned first in textual order, so it
		 * starts at 9; the other pairs work the same way. Assigning a frequency later leaves its
		 * radius unchanged.
		 */
		public float bigDisturberDisplacement = 0.20f;
		/** Defines the disturber */
		public int mediumDisturberFreq = 3, mediumDisturberRadiusInCells = this.mediumDisturberFreq * 3;
		public float mediumDisturberDisplacement = 0.10f;
		/** Defines the tap disturber */
		public int tapDisturberFreq = 2, tapDisturberRadiusInCells = this.tapDisturberFreq * 3;
		public float tapDisturberDisplacement = 0.15f;
		/** Defines the touch disturber */
		public int touchDisturberFreq = 1, touchDisturberRadiusInCells = this.touchDisturberFreq * 3;
		/**
		 * Frequency 1 gives the touch disturber a default radius of 3 cells.
		 */
		public float touchDisturberDisplacement = 0.10f;
		/** Defines the rain disturber */
		public int rainDisturberFreq = 3, rainDisturberRadiusInCells = this.rainDisturberFreq * 2;
		/**
		 * Rain uses a factor of 2 rather than 3, so its default radius is 6 cells; triggerRain
		 * drives it at random view positions.
		 */
		public float rainDisturberDisplacement = 0.02f;
	}
	
	///
	/// STATIC DATA
	///////////////////////////////////////////////////////////////////////////////////////////////
	
	/** Shared shaders, created by initShaders */
	protected static ShaderProgram rippleShader, suppressionShader;
	/**
	 * Set only after both shaders compiled; if either fails, initialize leaves activeShader unset.
	 */
	protected static boolean shadersReady;
	
	/**
	 * Must run before any instance's initialize. The disposal callback is registered before
	 * compiling, so both shared programs are released with the asset element.
	 */
	public static void initShaders(final AssetElement assets) {
		assets.addDisposable(new com.badlogic.gdx.utils.Disposable() {
			@Override public void dispose() {
				WaterRipple.rippleShader.dispose();
				WaterRipple.suppressionShader.dispose();
			}
		});
		try {
			// Positions arrive already in clip space. Texture coordinates are u_tex_c1 + u_tex_c2
			// times the position shifted by the normal scaled by u_refraction; shine is the colour
			// times the clamped vertical normal, so negative slopes darken. The fragment stage
			// adds that shine to the sampled texel.
			rippleShader = new ShaderProgram(
				"uniform float u_shine_coeff;\n"+
				"uniform vec4 u_shine_color;\n"+
				"uniform vec2 u_tex_c1, u_tex_c2, u_refraction;\n"+
				"attribute vec2 a_pos;\n"+
				"attribute vec2 a_norm;\n"+
				"varying vec2 v_texcoords;\n"+
				"varying vec4 v_shine;\n"+
				"void main()\n"+
				"{\n"+
				"    gl_Position = vec4(a_pos, 0.0, 1.0);\n"+
				"    v_texcoords = u_tex_c1 + u_tex_c2 * (a_pos + u_refraction * a_norm);\n"+
				"    v_shine = u_shine_color * clamp(a_norm.y * u_shine_coeff, -1.0, 1.0);\n"+
				"}\n"
			,
				"#ifdef GL_ES\n"+
				"    precision mediump float;\n"+
				"#endif\n"+
				"uniform sampler2D u_texture;\n"+
				"varying vec2 v_texcoords;\n"+
				"varying vec4 v_shine;\n"+
				"void main()\n"+
				"{\n"+
				"    gl_FragColor = v_shine + texture2D(u_texture, v_texcoords);\n"+
				"}\n"
			);
			// Throwing here sends the compile log to the catch below, and shadersReady stays
			// false.
			if(!rippleShader.isCompiled())
				throw new RuntimeException(rippleShader.getLog());
			// Same as rippleShader, but refraction and shine are both multiplied by amp =
			// u_suppress_1 + u_suppress_2 * y in clip space, which fades ripples linearly with
			// screen height.
			suppressionShader = new ShaderProgram(
				"uniform float u_shine_coeff, u_suppress_1, u_suppress_2;\n"+
				"uniform vec4 u_shine_color;\n"+
				"uniform vec2 u_tex_c1, u_tex_c2, u_refraction;\n"+
				"attribute vec2 a_pos;\n"+
				"attribute vec2 a_norm;\n"+
				"varying vec2 v_texcoords;\n"+
				"varying vec4 v_shine;\n"+
				"void main()\n"+
				"{\n"+
				"    gl_Position = vec4(a_pos, 0.0, 1.0);\n"+
				"    float amp = (u_suppress_1 + u_suppress_2 * gl_Position.y);\n"+
				"    v_texcoords = u_tex_c1 + u_tex_c2 * (a_pos + amp * u_refraction * a_norm);\n"+
				"    v_shine = u_shine_color * clamp(amp * a_norm.y * u_shine_coeff, -1.0, 1.0);\n"+
				"}\n"
			,
				"#ifdef GL_ES\n"+
				"    precision mediump float;\n"+
				"#endif\n"+
				"uniform sampler2D u_texture;\n"+
				"varying vec2 v_texcoords;\n"+
				"varying vec4 v_shine;\n"+
				"void main()\n"+
				"{\n"+
				"    gl_FragColor = v_shine + texture2D(u_texture, v_texcoords);\n"+
				"}\n"
			);
			if(!suppressionShader.isCompiled())
				throw new RuntimeException(suppressionShader.getLog());
			shadersReady = true;
		} catch(Throwable err) { MainGame.logger.logError(err); }
	}
	
	///
	/// DATA
	///////////////////////////////////////////////////////////////////////////////////////////////
	
	/** Vertical fading and compression of the ripples */
	public float verticalRippleSuppression = 1.0f, verticalRippleCompression = 1.0f;
	
	/** Inverts the direction of the refraction, for reflected images. */
	public boolean reflection = false;
	
	/** Preset quality level, affects both graphics and simulation */
	public int quality = 0;
	
	/** Ideal lower limit of the amount of pixels per mesh cell. */
	public int minPixelsPerCell = 4;
	/** Screen size in abstract units, used to size the grid. */
	public float abstractScreenWidth = 10.0f, abstractScreenAspectRatio = 1.4957982f;
	
	/**
	 * Both are set to (0.5, 0.5) in configure, so the shader maps clip coordinates -1..1 to
	 * texture coordinates 0..1 as 0.5 + 0.5 * p.
	 */
	protected transient Vector2 texOffset1 = new Vector2();
	protected transient Vector2 texOffset2 = new Vector2();
	/**
	 * Turns the fixed-point vertex normal into an offset of the texture lookup; its sign flips
	 * when reflection is set.
	 */
	protected transient Vector2 refractionScale = new Vector2();
	/**
	 * Alpha is set to 0 in configure, so the shine never changes the texel's alpha.
	 */
	protected transient Color shineColor = new Color();
	
	/**
	 * cosAngle holds sin 60° ≈ 0.866 and sinAngle holds cos 60° = 0.5. The first is the row
	 * spacing relative to cellSize and the weight of vertical gradients. The second weights the
	 * horizontal differences of neighbouring rows.
	 */
	protected transient final float cosAngle = MathUtils.sinDeg(60.0f), sinAngle = MathUtils.cosDeg(60.0f);
	
	/**
	 * Looked up in initialize for whichever shader it chose.
	 */
	protected transient int texC1Location, texC2Location, refractionLocation;
	protected transient int shineColorLocation, shineCoeffLocation;
	protected transient int suppress1Location, suppress2Location;
	
	/**
	 * gridHeight is always odd, so rows pair up for the strip.
	 */
	protected transient int gridWidth, gridHeight;
	/**
	 * Row-major, gridWidth * gridHeight entries, heights in units of 1/65536. Between steps
	 * currentHeights is the newest state and previousHeights the one before. interpolatedHeights
	 * is scratch space for updateVertices.
	 */
	protected transient int[] currentHeights, previousHeights, interpolatedHeights;
	/**
	 * Four floats per vertex: clip x, clip y, then normal x and y.
	 */
	protected transient float[] vertexData;
	protected transient ShaderProgram activeShader;
	protected transient Mesh mesh;
	protected transient RippleAverager averager;
	protected transient RippleDisplacement bigDisturber, mediumDisturber, tapDisturber, touchDisturber, rainDisturber;
	protected transient WaterRipple.QualitySetting activeQuality;
	protected transient float updateInterval, heightScale, fixedPointUnit, shineScale;
	protected transient float cellSize, refractionCellSize, cellsPerUnitX, cellsPerUnitY;
	/**
	 * Time received by update but not yet simulated; it is below updateInterval whenever update
	 * returns.
	 */
	protected transient float accumulator;
	
	protected transient float viewWidth, viewHeight, regionWidth, regionHeight, regionLeft, regionRight, regionBottom, regionTop;
	/**
	 * Region bounds mapped into clip space, where the view spans -1..1.
	 */
	protected transient float clipLeft, clipRight, clipBottom, clipTop;
	/**
	 * Coefficients of the linear fade passed to the suppression shader; set only when
	 * verticalRippleSuppression is below 1.
	 */
	protected transient float suppressionOffset, suppressionSlope;
	
	/**
	 * configure indexes this with quality, so it must hold at least quality + 1 entries.
	 */
	public QualitySetting[] qualitySettings;
	
	///
	/// OPERATIONS
	///////////////////////////////////////////////////////////////////////////////////////////////
	
	@Override public void disposeComponent() {
		// Only the mesh belongs to the instance; the shared shaders go through the callback
		// registered in initShaders.
		this.releaseMesh();
	}
	
	/**
	 * Runs at most three fixed steps per call; if time for a fourth remains, the accumulator is
	 * zeroed so a long frame drops its backlog instead of running a burst of catch-up steps.
	 * Example at 60 Hz with delta 0.025: one step runs, about 0.0083 s remains, and updateVertices
	 * gets 0.5.
	 */
	public void update(final float delta) {
		this.accumulator += delta;
		int iterations = 3;
		while(this.accumulator >= this.updateInterval) {
			if(--iterations < 0) {
				this.accumulator = 0.0f;
				break;
			}
			this.accumulator -= this.updateInterval;
			// After the swap currentHeights holds the state two steps back, which propagateWaves
			// needs and overwrites with the new state.
			final int[] tempHeights = this.currentHeights;
			this.currentHeights = this.previousHeights;
			this.previousHeights = tempHeights;
			this.propagateWaves();
		}
		// The leftover fraction of a step blends the last two states.
		this.updateVertices(this.accumulator / this.updateInterval);
	}
	
	/**
	 * Region values share the units of viewWidth and viewHeight. Example: a view 800 wide with
	 * region left 200 and width 400 gives clipLeft -0.5 and clipRight 0.5. Calling again allocates
	 * fresh zeroed buffers and new kernels, so existing ripples are lost.
	 */
	public void configure(
		final float viewWidth, final float viewHeight,
		final float regionLeft, final float regionBottom,
		final float regionWidth, final float regionHeight)
	{
		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight;
		this.regionWidth = regionWidth;
		this.regionHeight = regionHeight;
		this.regionLeft = regionLeft;
		this.regionRight = regionLeft + regionWidth;
		this.regionBottom = regionBottom;
		this.regionTop = regionBottom + regionHeight;
		this.clipLeft = regionLeft * 2.0f / this.viewWidth - 1.0f;
		this.clipRight = (regionLeft + this.regionWidth) * 2.0f / this.viewWidth - 1.0f;
		this.clipTop = (regionBottom + this.regionHeight) * 2.0f / this.viewHeight - 1.0f;
		this.clipBottom = regionBottom * 2.0f / this.viewHeight - 1.0f;
		
		this.texOffset2.set(0.5f, 0.5f);
		this.texOffset1.set(0.5f, 0.5f);
		
		// Figure out the size of the grid.
		final float absoluteScaleX = this.abstractScreenWidth / this.viewWidth;
		// Abstract units per view unit; the smaller scale wins, so the whole abstract screen fits
		// in the view. widthInPixels and heightInPixels hold the region size in abstract units.
		// Example: an 800 by 600 view gives 0.0125 and about 0.01114, so a region 400 wide is
		// about 4.46 units.
		final float absoluteScaleY = this.abstractScreenWidth / this.abstractScreenAspectRatio / this.viewHeight;
		final float absoluteScale = Math.min(absoluteScaleX, absoluteScaleY);
		final float widthInPixels = this.regionWidth * absoluteScale, heightInPixels = this.regionHeight * absoluteScale;
		
		// Calculate basic grid properties
		this.activeQuality = this.qualitySettings[this.quality];
		this.cellSize = 1.0f / this.activeQuality.cellsPerUnit;
		this.refractionCellSize = this.cellSize * this.cosAngle;
		// With cellsPerUnit 16, cellSize is 0.0625, so 4.46 units give 72 vertices per row. Rows
		// are cellSize * 0.866 apart, scaled by verticalRippleCompression; the row count is twice
		// the number of row pairs plus one, so 3.34 units give 61 rows.
		this.gridWidth = (int)(widthInPixels / this.cellSize) + 1;
		this.gridHeight = (int)(heightInPixels / (this.refractionCellSize * 2.0f * this.verticalRippleCompression)) * 2 + 1;
		this.cellsPerUnitX = (this.gridWidth - 1) / this.regionWidth;
		this.cellsPerUnitY = (this.gridHeight - 1) / this.regionHeight;
		this.updateInterval = 1.0f / this.activeQuality.desiredUpdateRate;
		
		// Heights are stored in fixed point, with a unit of (1 / 2^16).
		this.heightScale = 1.0f / (this.cellSize * 2.0f * 65536.0f);
		// heightScale divides out the 65536 fixed-point unit and a two-cell spacing, matching the
		// two-cell difference that updateVertices writes as the normal.
		this.fixedPointUnit = 1.0f / (65536.0f);
		this.shineScale = this.activeQuality.ampShine * this.heightScale;
		this.shineColor.set(this.activeQuality.shineColor[0], this.activeQuality.shineColor[1], this.activeQuality.shineColor[2], 0.0f);
		// Dividing by the region's abstract size and multiplying by 2 brings the offset into the
		// shader's -1..1 position space.
		final float amp = (this.reflection ? -1.0f : 1.0f) * this.activeQuality.ampRefraction * this.heightScale;
		this.refractionScale.set(amp * 2.0f / widthInPixels, amp * 2.0f / heightInPixels);
		
		// The factor equals 1 at clipBottom and verticalRippleSuppression at clipTop. Example with
		// suppression 0.25, clipBottom -1 and clipTop 1: slope -0.375 and offset 0.625 give 1 at
		// the bottom and 0.25 at the top.
		if(this.verticalRippleSuppression < 1.0f) {
			this.suppressionSlope = -(1.0f - this.verticalRippleSuppression) / (this.clipTop - this.clipBottom);
			this.suppressionOffset = 1.0f - this.suppressionSlope * this.clipBottom;
		}
		
		// Allocate memory
		this.currentHeights = new int[this.gridWidth * this.gridHeight];
		this.previousHeights = new int[this.gridWidth * this.gridHeight];
		this.interpolatedHeights = new int[this.gridWidth * this.gridHeight];
		// Create the simulation kernels
		this.averager = new RippleAverager(this, this.activeQuality.averagerRadiusInCells);
		// Each disturber takes its own radius, displacement and frequency from the active quality.
		// All kernels receive this instance and are created after the grid fields and buffers
		// above are set.
		this.bigDisturber = new RippleDisplacement(this, this.activeQuality.bigDisturberRadiusInCells,
			this.activeQuality.bigDisturberDisplacement, this.activeQuality.bigDisturberFreq);
		this.mediumDisturber = new RippleDisplacement(this, this.activeQuality.mediumDisturberRadiusInCells,
			this.activeQuality.mediumDisturberDisplacement, this.activeQuality.mediumDisturberFreq);
		this.tapDisturber = new RippleDisplacement(this, this.activeQuality.tapDisturberRadiusInCells,
			this.activeQuality.tapDisturberDisplacement, this.activeQuality.tapDisturberFreq);
		this.touchDisturber = new RippleDisplacement(this, this.activeQuality.touchDisturberRadiusInCells,
			this.activeQuality.touchDisturberDisplacement, this.activeQuality.touchDisturberFreq);
		this.rainDisturber = new RippleDisplacement(this, this.activeQuality.rainDisturberRadiusInCells,
			this.activeQuality.rainDisturberDisplacement, this.activeQuality.rainDisturberFreq);
		
		// Mesh stuff
		this.buildMesh();
	}
	
	/**
	 * Nulling the field makes a repeated call do nothing.
	 */
	protected void releaseMesh() { if(this.mesh != null) { this.mesh.dispose(); this.mesh = null; } }
	
	/**
	 * Lays out gridHeight rows from top to bottom in clip space, shifts the interior vertices of
	 * odd rows half a step right, and links all vertices into a single triangle strip.
	 */
	protected void buildMesh() {
		this.releaseMesh();
		// Counts floats, four per vertex; an existing array that is large enough is reused.
		final int vertexCount = this.gridWidth * this.gridHeight * (4);
		if(this.vertexData == null || this.vertexData.length < vertexCount)
			this.vertexData = new float[vertexCount];
		
		// The region spans 2 * regionWidth / viewWidth in clip units, split into gridWidth - 1
		// steps.
		final float stepX = this.regionWidth / this.viewWidth * 2.0f / (this.gridWidth - 1);
		final float stepY = this.regionHeight / this.viewHeight * 2.0f / (this.gridHeight - 1);
		
		float cummulator = 0.0f;
		int vertexIndex = 0;
		for(int y = 0; y < this.gridHeight; y++) {
			// Spit out the leading coordinates
			this.vertexData[(vertexIndex++)] = this.clipLeft;
			this.vertexData[(vertexIndex++)] = this.clipTop - y * stepY;
			// Normals start at zero. updateVertices writes only interior vertices, so border
			// vertices show the texture unshifted.
			this.vertexData[(vertexIndex++)] = 0.0f;
			this.vertexData[(vertexIndex++)] = 0.0f;
			
			for(int x = 1; x < this.gridWidth - 1; x++) {
				this.vertexData[(vertexIndex++)] = this.clipLeft + (x + cummulator) * stepX;
				this.vertexData[(vertexIndex++)] = this.clipTop - y * stepY;
				this.vertexData[(vertexIndex++)] = 0.0f;
				this.vertexData[(vertexIndex++)] = 0.0f;
			}
			
			// Spit out the trailing coordinates
			this.vertexData[(vertexIndex++)] = this.clipRight;
			this.vertexData[(vertexIndex++)] = this.clipTop - y * stepY;
			this.vertexData[(vertexIndex++)] = 0.0f;
			this.vertexData[(vertexIndex++)] = 0.0f;
			// Alternates between 0 and 0.5, so rows 1, 3, 5 and so on are offset half a cell; the
			// x0 parity in propagateWaves and updateVertices follows this.
			cummulator = 0.5f - cummulator;
		}
		
		// Each pair of rows takes gridWidth * 2 indices forward and (gridWidth - 1) * 2 back, plus
		// one closing index at the end. Indices are shorts, so gridWidth * gridHeight must stay
		// below 32768 for every vertex to be reachable.
		final short[] indices = new short[(this.gridHeight - 1) * (this.gridWidth * 2 - 1) + 1];
		short lindex = 0, rindex = 0;
		vertexIndex = 0;
		// Needs an odd gridHeight: each pass covers rows basey through basey + 2.
		for(int basey = 0; basey < this.gridHeight - 1; basey += 2) {
			// Create the left-to-right band
			lindex = rindex;
			for(int x = 0; x < this.gridWidth; x++) { indices[(vertexIndex++)] = lindex; indices[(vertexIndex++)] = (short)(this.gridWidth + lindex); lindex++; }
			// Create the right-to-left band
			lindex += this.gridWidth - 1;
			for(int x = 0; x < this.gridWidth - 1; x++) { indices[(vertexIndex++)] = (short)(this.gridWidth + lindex); indices[(vertexIndex++)] = --lindex; }
			// rindex is the first vertex of row basey + 2, where the next forward band starts.
			rindex = (short)(this.gridWidth + lindex);
		}
		// Closes the last backward band on the first vertex of the last row.
		indices[vertexIndex] = rindex;
		
		// Vertices are dynamic because render uploads them every frame, while indices are static.
		// The attribute names match a_pos and a_norm in both shaders.
		this.mesh = new Mesh(false, true, this.vertexData.length / (4), indices.length,
			new VertexAttributes(new VertexAttribute(1, 2, "a_pos"), new VertexAttribute(32, 2, "a_norm")));
		this.mesh.setIndices(indices);
	}
	
	/**
	 * One step of a damped wave equation in integers: new = 2 * last - older + spread term, then
	 * damped. prev holds the last state and cur the older one, which is overwritten in place. Each
	 * cell reads only prev plus its own older value, so visiting order does not matter.
	 */
	protected void propagateWaves() {
		final int[] cur = this.currentHeights;
		final int[] prev = this.previousHeights;
		final int gridWidth = this.gridWidth;
		final int gridHeight = this.gridHeight;
		final int dampingBitShift = this.activeQuality.dampingBitShift;
		final int spreadBitShift = this.activeQuality.spreadBitShift;
		
		// The simulation eats the whole grid, except the leftmost and rightmost columns
		// and the topmost and bottommost rows
		int i = gridWidth + 1, r = gridHeight - 2, x0 = 1;
		while(r-- > 0) {
			int ileft = i - 1, iright = i + 1;
			// For odd rows (x0 = 1) the neighbours above and below are at columns x and x + 1; for
			// even rows they are at x - 1 and x. This follows the half-cell shift of odd rows in
			// buildMesh.
			int itop = i - gridWidth + x0, itopLeft = itop - 1;
			int ibottom = i + gridWidth + x0, ibottomLeft = ibottom - 1;
			final int lineEnd = i + (gridWidth - 2);
			
			while(i < lineEnd) {
				// This is damped wave simulation
				final int currentPrevious = prev[i];
				// The six neighbours of the staggered grid are summed up.
				final int sides = prev[ileft] + prev[iright] + prev[itop] + prev[itopLeft];
				// (d >> 5) + (d >> 3) is 5/32 of the six-neighbour sum, so a flat surface yields
				// 30/32 of its height minus the height, a slight pull toward zero. Shifts on
				// negative values round toward negative infinity.
				final int diagonals = (sides + prev[ibottom]) + prev[ibottomLeft];
				// Weighted neighbour sum minus the cell itself, scaled by the spread.
				final int kernel = ((diagonals >> 5) + (diagonals >> 3) - currentPrevious) >> spreadBitShift;
				final int value = (currentPrevious - cur[i] + currentPrevious) + kernel;
				
				// Example: all heights 65536 give a sum of 393216, so 12288 + 49152 - 65536 =
				// -4096, shifted to -2048. The value is 63488, and damping removes 992, leaving
				// 62496.
				cur[i] = value - (value >> dampingBitShift);
				i++; ileft++; iright++; itop++; itopLeft++; ibottom++; ibottomLeft++;
			}
			// Skips the last column of this row and the first column of the next, and flips the
			// stagger parity.
			i += 2; x0 = 1 - x0;
		}
	}
	
	/**
	 * delta is the elapsed fraction of a step, 0 to 1. Heights are blended into
	 * interpolatedHeights, and each interior vertex gets its gradient in its normal slots.
	 */
	protected void updateVertices(final float delta) {
		final int[] inter = this.interpolatedHeights;
		final int[] cur = this.currentHeights;
		final int[] prev = this.previousHeights;
		final float[] out = this.vertexData;
		
		final int gridWidth = this.gridWidth;
		final int gridHeight = this.gridHeight;
		
		// Fixed point factors with a unit of 1/64.
		final int fpSin = Math.round(this.sinAngle * 64.0f), fpCos = Math.round(this.cosAngle * 64.0f);
		// Weights are in 64ths: a fraction of 0.5 gives 32 and 32, while 0 keeps previousHeights
		// alone. fpSin is 32 and fpCos is 55, from 0.5 and 0.866.
		final int bshift = Math.round(64.0f * delta), fpDelta = 64 - bshift;
		
		// Interpolate between the last two simulation steps to smoothen out the finite-time stepping
		for(int i = inter.length; i-- > 0;)
			inter[i] = (prev[i] * fpDelta + cur[i] * bshift) >> 6;
		
		int i = gridWidth + 1, x0 = 1;
		
		// Float index of vertex i, at four floats per vertex.
		int outIndex = i * (4);
		
		// Just like the propagate routine, we iterate over all but the leading and trailing rows and columns
		for(int r = gridHeight - 2; r-- > 0;) {
			int itop = i - gridWidth + x0;
			int ibottom = i + gridWidth + x0;
			int c = gridWidth - 2;
			int ileft = i - 1, iright = i + 1;
			int itopLeft = itop - 1, ibottomLeft = ibottom - 1;
			while(c-- > 0) {
				// Gradient of the surface from the neighbours, written as the vertex normal.
				final int leftElementY = inter[ibottomLeft] - inter[itop];
				// leftElementY runs from the upper-right neighbour to the lower-left one, and
				// rightElementY from upper-left to lower-right. Row indices grow downward on
				// screen, so their sum points toward lower rows and their difference is
				// horizontal.
				final int rightElementY = inter[ibottom] - inter[itopLeft];
				// Sin and cosine are separated out into stage one and two
				final int stage1 = rightElementY - leftElementY, stage2 = rightElementY + leftElementY;
				// The horizontal gradient is the two-cell difference within the row plus half of
				// the summed one-cell differences of the rows above and below. The vertical
				// gradient is the summed below-minus-above differences times 55/64.
				final int heightX = (inter[iright] - inter[ileft]) + ((stage1 * fpSin) >> 6);
				final int heightY = (stage2 * fpCos) >> 6;
				// Skip the position, write the normal
				outIndex += 2;
				// Values stay in raw fixed-point units; u_refraction and u_shine_coeff apply the
				// scale in the shader.
				out[outIndex++] = heightX; out[outIndex++] = heightY;
				i++; ileft++; iright++; itop++; itopLeft++; ibottom++; ibottomLeft++;
			}
			// Skips the two border vertices between rows, 8 floats, matching i += 2.
			i += 2; outIndex += 8;
			x0 = 1 - x0;
		}
	}
	
	/**
	 * The texture is bound to unit 0, which u_texture samples because that sampler is never set
	 * and keeps its default of 0.
	 */
	public void render(final com.badlogic.gdx.graphics.Texture gl) {
		this.mesh.setVertices(this.vertexData);
		
		// Depth test and blending are turned off and stay off afterwards; only the depth mask is
		// restored.
		Gdx.gl20.glDisable(GL20.GL_DEPTH_TEST);
		Gdx.gl20.glDisable(GL20.GL_BLEND);
		Gdx.gl20.glDepthMask(false);
		this.activeShader.begin();
		this.activeShader.setUniformf(this.texC1Location, this.texOffset1);
		this.activeShader.setUniformf(this.texC2Location, this.texOffset2);
		this.activeShader.setUniformf(this.refractionLocation, this.refractionScale);
		this.activeShader.setUniformf(this.shineCoeffLocation, this.shineScale);
		this.activeShader.setUniformf(this.shineColorLocation, this.shineColor);
		// Only the suppression shader declares these uniforms. This branch runs when the value is
		// below 1, and initialize picked that shader in that case.
		if(this.verticalRippleSuppression < 1.0f) {
			this.activeShader.setUniformf(this.suppress1Location, this.suppressionOffset);
			this.activeShader.setUniformf(this.suppress2Location, this.suppressionSlope);
		}
		gl.bind(0);
		this.mesh.render(this.activeShader, GL20.GL_TRIANGLE_STRIP);
		this.activeShader.end();
		Gdx.gl20.glDepthMask(true);
	}
	
	public void sampleSurface(final float x, final float y, final Vector3 xyh) {
		this.averager.sample(x, y, xyh);
	}
	
	/**
	 * Picks a uniform random point in the view rectangle and returns what the rain disturber's
	 * addImpulse reports.
	 */
	public boolean triggerRain() {
		final float x = MathUtils.random(0.0f, this.viewWidth);
		final float y = MathUtils.random(0.0f, this.viewHeight);
		return this.rainDisturber.addImpulse(x, y);
	}
	
	public void disturbBig(final float x, final float y) {
		this.bigDisturber.addImpulse(x, y);
	}
	
	public void disturbMedium(final float x, final float y) {
		this.mediumDisturber.addImpulse(x, y);
	}
	
	public void disturbTap(final float x, final float y) {
		this.tapDisturber.addImpulse(x, y);
	}
	
	public void disturbTouch(final float x, final float y) {
		this.touchDisturber.addImpulse(x, y);
	}

	///
	/// ENGINE HOOKS
	///////////////////////////////////////////////////////////////////////////////////////////////
	
	public void register(final AssetElement assets) {
		assets.addComponent(this);
	}

	/**
	 * Does nothing unless initShaders succeeded, leaving render without a shader. The shader
	 * choice is fixed here, so changing verticalRippleSuppression later does not switch shaders.
	 */
	@Override public void initialize() {
		if(shadersReady) {
			this.activeShader = (this.verticalRippleSuppression == 1.0f ? rippleShader : suppressionShader);
			this.texC1Location = this.activeShader.getUniformLocation("u_tex_c1");
			this.texC2Location = this.activeShader.getUniformLocation("u_tex_c2");
			this.refractionLocation = this.activeShader.getUniformLocation("u_refraction");
			this.shineCoeffLocation = this.activeShader.getUniformLocation("u_shine_coeff");
			this.shineColorLocation = this.activeShader.getUniformLocation("u_shine_color");
			this.suppress1Location = this.activeShader.getUniformLocation("u_suppress_1");
			this.suppress2Location = this.activeShader.getUniformLocation("u_suppress_2");
		}
	}

}
