/*
 * Draws a PathSource's path as a polyline of line sprites and cross-fades between its old and new
 * lengths. setPath or refreshNodes copies the nodes and restarts the fade, update advances
 * fadeProgress, and draw renders the shared segments fully and the added or removed ones faded.
 * initialize must run before draw because it creates lineSprite.
 */
package com.pelsatix.ttj.themes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.pelsatix.engine.Jsonable;
import com.pelsatix.engine.node.AssetElement;
import com.pelsatix.engine.node.Component;
import com.pelsatix.engine.node.Initializable;
import com.pelsatix.engine.sprite.SpriteMesh;
import com.pelsatix.core.MainGame;

public final class Pathfinder implements Jsonable, Component, Initializable {
	protected transient PathSource path;
	protected transient SpriteMesh lineSprite;

	protected transient float fadeProgress;
	protected transient float fadeSpeed;

	public float thinkness = 0.3f;
	public float fadeDuration = 0.2f;
	public Color color = new Color(Color.WHITE);
	protected transient Matrix4 transform = new Matrix4();
	protected transient Array<Vector2> nodes = new Array<>();
	protected transient int currentCount = 1, previousCount = 1;
	protected transient Color tint = new Color(Color.WHITE);

	public void register(AssetElement context) {
		context.addComponent(this);
	}
	
	@Override
	public void initialize() {
		lineSprite = new SpriteMesh(MainGame.uiAtlas.findRegion("magic_line"));
		fadeSpeed = 1 / fadeDuration;
	}

	public void setPath(PathSource path) {
		this.path = path;
		// refreshNodes moves this into previousCount, so the new line fades in from nothing.
		currentCount = 1;
		refreshNodes();
	}

	public void refreshNodes() {
		previousCount = currentCount;
		// copyPath fills nodes and returns the new count, and the fade restarts from the previous
		// count.
		currentCount = path.copyPath(nodes);
		fadeProgress = 0;
	}

	public void update(float delta) {
		// fadeDuration 0.2 gives fadeSpeed 5, so the fade completes in 0.2 seconds and then holds
		// at 1.
		fadeProgress = Math.min(1, fadeProgress + fadeSpeed * delta);
	}

	public void draw(com.badlogic.gdx.graphics.Camera camera, float alpha) {
		float f;
		int start, end;
		// start is the smaller count and end the larger; f fades the difference in when the path
		// grew and out when it shrank.
		if(currentCount == previousCount) {
			start = end = currentCount;
			f = 0;
		}
		else if(currentCount > previousCount) {
			start = previousCount;
			end = currentCount;
			f = fadeProgress;
		} else {
			start = currentCount;
			end = previousCount;
			f = 1 - fadeProgress;
		}

		Batch batch = MainGame.batch;
		// The batch's projection is saved so it can be restored after drawing in the camera's
		// space.
		transform.set(batch.getProjectionMatrix());
		batch.setProjectionMatrix(camera.combined);
		batch.enableBlending();

		batch.begin();
		tint.set(color);
		tint.a = alpha;
		// segments shared by both states are drawn fully opaque
		if(start > 1) {
			lineSprite.setColor(tint);
			Vector2 src = nodes.get(start - 1);
			// Segments run from node start-1 back to node 0. For example, going from 3 to 5 nodes,
			// segments 2-1-0 are opaque.
			for(int i = start - 1; i-- > 0; ) {
				Vector2 dst = nodes.get(i);
				lineSprite.drawLine(batch, src.x, src.y, dst.x, dst.y, thinkness);
				src = dst;
			}
		}

		// segments that appear or vanish are faded
		if(end > start) {
			tint.a *= f;
			lineSprite.setColor(tint);
			Vector2 src = nodes.get(end - 1);
			// The faded segments continue from node end-1 down to node start-1, so in the same
			// example segments 4-3-2 fade in.
			for(int i = end - 1; i-- > start - 1; ) {
				Vector2 dst = nodes.get(i);
				lineSprite.drawLine(batch, src.x, src.y, dst.x, dst.y, thinkness);
				src = dst;
			}
		}
		batch.end();
		batch.setProjectionMatrix(transform);
	}
}
