package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.example.velox.R;
import com.google.android.material.animation.AnimationUtils;

/**
 *
 * Classe helper per gli aggiornamenti progressivi del gesto indietro.
 */

public final class BottomContainerBackAnimator extends MotionHelper {
    /**
     * Pixel distances the view shrinks by, in X and Y, when the interpolated back progress reaches
     * 1.
     */
    public final float maxScaleXDistance;
    public final float maxScaleYDistance;

    public BottomContainerBackAnimator(View view) {
        super(view);
        Resources res = view.getResources();
        this.maxScaleXDistance = res.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_x_distance);
        this.maxScaleYDistance = res.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_y_distance);
    }

    /**
     * Returns the view and each child to scale 1. Children are only scaled in Y, so only their Y
     * scale is reset. Only children present at this moment are included.
     */
    public final AnimatorSet createResetAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(this.view, View.SCALE_X, 1.0f),
                ObjectAnimator.ofFloat(this.view, View.SCALE_Y, 1.0f));

        View view = this.view;
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                View child = viewGroup.getChildAt(i);
                animatorSet.playTogether(ObjectAnimator.ofFloat(child, View.SCALE_Y, 1.0f));
            }
        }

        animatorSet.setInterpolator(new CompatInterpolator(1));
        return animatorSet;
    }

    public final void applyBackProgress(float progress) {
        // Interpola il progresso utilizzando l'interpolatore di scala
        float interpolatedProgress = this.interpolator.getInterpolation(progress);

        // Example: width 400, X distance 40 and interpolated progress 1 give scaleX 0.9. Height
        // 800 and Y distance 40 give scaleY 0.95.
        View view = this.view;
        float width = (float) view.getWidth();
        float height = (float) view.getHeight();

        // Se larghezza o altezza sono nulle o negative, esci per evitare la divisione per zero
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }

        // Distanza massima di riduzione in pixel
        float fixedDistanceX = this.maxScaleXDistance;
        float fixedDistanceY = this.maxScaleYDistance;

        // Rapporto della distanza rispetto alla dimensione della vista
        float scaleRatioX = fixedDistanceX / width;
        float scaleRatioY = fixedDistanceY / height;

        // Interpola la riduzione tra 0 e il rapporto massimo
        float targetScaleX = AnimationUtils.lerp(0.0f, scaleRatioX, interpolatedProgress);
        float targetScaleY = AnimationUtils.lerp(0.0f, scaleRatioY, interpolatedProgress);

        // Calcola le scale per X e Y
        float scaleX = 1.0f - targetScaleX;
        float scaleY = 1.0f - targetScaleY;

        // Applica le scale alla vista
        view.setScaleX(scaleX);
        // A pivot at the bottom edge keeps the bottom in place while the view shrinks upward.
        view.setPivotY(height);
        view.setScaleY(scaleY);

        // Se la vista è un ViewGroup, applica la scala anche ai figli
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                View child = viewGroup.getChildAt(i);
                // The pivot sits at the container's top edge, so children stay attached to the
                // top.
                child.setPivotY((float) (-child.getTop())); // Imposta il pivot in base alla posizione del figlio
                // The child's scale becomes scaleY times scaleX / scaleY, which equals scaleX.
                // Children therefore shrink evenly instead of being squashed. In the example above
                // this is 0.9 / 0.95, about 0.947.
                child.setScaleY(scaleY != 0.0f ? scaleX / scaleY : 1.0f); // Evita la divisione per zero
            }
        }
    }
}
