// Stands for com.badlogic.gdx.assets.AssetManager; loads textures as c.a.a.w.m, sounds/music as c.a.a.t.b_2/a_2.
package c.a.a.s;

import c.a.a.s.f.p.b_2;
import c.a.a.w.m;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

public class e extends AssetManager {
    public e() {
        super(new InternalFileHandleResolver());
        setLoader(m.class, new Loader<m>(getFileHandleResolver()) {
            @Override
            public m load(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters parameter) {
                m texture = new m(file);
                if (parameter instanceof b_2) {
                    texture.setFilter(((b_2) parameter).f, ((b_2) parameter).g);
                }
                return texture;
            }
        });
        setLoader(c.a.a.t.b_2.class, new Loader<c.a.a.t.b_2>(getFileHandleResolver()) {
            @Override
            public c.a.a.t.b_2 load(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters parameter) {
                return new c.a.a.t.b_2(Gdx.audio.newSound(file));
            }
        });
        setLoader(c.a.a.t.a_2.class, new Loader<c.a.a.t.a_2>(getFileHandleResolver()) {
            @Override
            public c.a.a.t.a_2 load(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters parameter) {
                return new c.a.a.t.a_2(Gdx.audio.newMusic(file));
            }
        });
    }

    public <T> void W(String path, Class<T> type, AssetLoaderParameters parameter) {
        load(path, type, parameter);
    }

    public <T> void V(String path, Class<T> type) {
        load(path, type);
    }

    public void D(String path) {
        finishLoadingAsset(path);
    }

    public boolean U(String path, Class type) {
        return isLoaded(path, type);
    }

    public boolean d0() {
        return update();
    }

    public boolean S() {
        return isFinished();
    }

    public float M() {
        return getProgress();
    }

    public <T> T F(String path, Class<T> type) {
        return get(path, type);
    }

    public void a() {
        dispose();
    }

    abstract static class Loader<T> extends SynchronousAssetLoader<T, AssetLoaderParameters<T>> {
        Loader(FileHandleResolver resolver) {
            super(resolver);
        }

        @Override
        public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, AssetLoaderParameters<T> parameter) {
            return null;
        }
    }
}
