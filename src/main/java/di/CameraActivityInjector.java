package di;

import com.solnevik.watcher.pages.camera.CameraActivity;

/**
 * Injector of {@link CameraActivity} on the activity component; Hilt_CameraActivity casts its
 * component to this to inject.
 */
public interface CameraActivityInjector {
  void injectCameraActivity(CameraActivity cameraActivity);
}
