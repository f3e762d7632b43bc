/*
 * Draws one board cell of a Board3D, choosing a model variant that matches the model's cell value
 * and, when that value changes with animation type 1, crossfading. During the crossfade the
 * previous block moves from height offset 0 to -1 and shrinks while the new one moves from -1 to 0
 * and grows. reset draws random yaw, tilt and seed values once, so the variant choice and rotation
 * stay stable for the cell. advance moves the transition forward, and draw places each instance
 * through the host's projector and modelBatch.
 */
package com.pelsatix.ttj.themes;

import com.badlogic.gdx.math.MathUtils;

class BlockRenderer {
		final Board3D host;
		final int index_x;
		final int index_y;
		Board3D.BlockVariantion previous;
		Board3D.BlockVariantion current;
		int yawDegrees;
		float tiltOffset;
		float variantSeed;
		int animationType;
		float rotation;
		float scale;
		float transition;
		float transitionSpeed;
		BlockRenderer(Board3D host, int column, int row) {
			this.host = host;
			this.index_x = column;
			this.index_y = row;
		}

		void reset() {
			// Both variants start as entry [0][0]; setAnimation(0) then swaps in the real cell's
			// variant without animating if the cell is not 0.
			this.previous = this.current = this.host.blockVariations[0][0];
			this.transition = 1.0F;
			this.yawDegrees = (int)(MathUtils.random() * 360.0F);
			this.tiltOffset = MathUtils.random() - 0.5F;
			this.variantSeed = MathUtils.random();
			this.setAnimation(0);
		}

		void setAnimation(int animationType) {
			byte blockIndex = this.host.model.cellAt(this.index_x, this.index_y);
			if(this.current == null || (blockIndex != this.current.blockIndex)) {
				this.previous = this.current;
				// variantSeed is in [0, 1), scaled by the variant count. For example, seed 0.6
				// with 3 variants picks index 1.
				int index = (int)(this.variantSeed * this.host.blockVariations[blockIndex].length);
				this.current = this.host.blockVariations[blockIndex][index];
				// Rotation combines the fixed random yaw, weighted by rotationFactor, with a
				// jitter in [-0.5, 0.5) scaled by rotationUncertainty.
				this.rotation = (float)this.current.rotationFactor * this.yawDegrees + this.current.rotationUncertainty * this.tiltOffset;
				this.scale = this.host.blockGlobalScale * this.current.scale;
				this.animationType = animationType;
				switch(this.animationType) {
					case 1:
						this.transition = 0.0F;
						this.transitionSpeed = 1.0F / this.host.blockAnimationDuration;
						break;
					default:
						this.transition = 1.0F;
				}
			}
		}

		void advance(float delta) {
			if(this.transition < 1.0F) {
				// Each step is capped at 1. transition may end above 1, which draw treats as
				// finished.
				this.transition += Math.min(1.0F, this.transitionSpeed * delta);
			}
		}

		void draw() {
			if(this.transition >= 1.0F) {
				this.drawVariant(this.index_x, this.index_y, 0.0F, this.current, 1.0F);
			}else {
				float remaining = 1.0F - this.transition;
				switch(this.animationType) {
					case 1:
						this.drawVariant(this.index_x, this.index_y, -this.transition, this.previous, remaining);
						this.drawVariant(this.index_x, this.index_y, -remaining, this.current, this.transition);
				}
			}
		}
		void drawVariant(float index_x, float index_y, float heightDelta, Board3D.BlockVariantion variant, float fade) {
			// Index 0 draws nothing, and fades under 0.01 are skipped.
			if(variant.blockIndex != 0 && !(fade < 0.01F)) {
				com.badlogic.gdx.graphics.g3d.ModelInstance instance = variant.instance;
				ScreenPoint pt = this.host.projector.project(index_x, index_y, this.host.blockToWaterGap + heightDelta, 1.0F);
				instance.transform.setToTranslation(pt.offsetX, pt.offsetY, pt.offsetZ);
				if(!variant.still) {
					instance.transform.rotate(1.0F, 0.0F, 0.0F, pt.spin).rotate(0.0F, -1.0F, 0.0F, pt.tilt);
				}
				instance.transform.rotate(0.0F, 0.0F, 1.0F, this.rotation);
				float fscale = this.scale * fade;
				if(fscale != 1.0F) {
					instance.transform.scale(fscale, fscale, fscale);
				}
				this.host.modelBatch.render(instance);
			}
		}
	}
