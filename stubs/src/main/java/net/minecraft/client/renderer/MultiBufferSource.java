// Stand-in for Minecraft 1.21.1 / Forge: buffers by render type; BufferSource records every draw.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.RecordedVertex;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, BufferBuilder> building = new LinkedHashMap<>();
        /** Every getBuffer call, in order. */
        public final List<RenderType> requests = new ArrayList<>();
        /** Every vertex emitted through this source's buffers, in order. */
        public final List<RecordedVertex> vertices = new ArrayList<>();
        /** Every baked model drawn into this source's buffers, in order. */
        public final List<RecordedModel> models = new ArrayList<>();
        /** Lighting.state() at each endBatch(). */
        public final List<String> flushes = new ArrayList<>();

        @Override
        public VertexConsumer getBuffer(RenderType type) {
            requests.add(type);
            return building.computeIfAbsent(type, t -> new BufferBuilder(t, vertices, models));
        }

        public void endBatch() {
            building.clear();
            flushes.add(Lighting.state());
        }

        /** Host: vertices of one render type, in order. */
        public List<RecordedVertex> vertices(RenderType type) {
            return vertices.stream().filter(v -> v.type.equals(type)).toList();
        }

        /** Host: forgets everything recorded. */
        public void clear() { building.clear(); requests.clear(); vertices.clear(); models.clear(); flushes.clear(); }
    }
}
